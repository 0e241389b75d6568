/*
 * Builds the settings page for the reading typeface and text size, with a sample text that
 * previews both. Three typeface labels share one click listener that stores the choice in
 * Application.selectedTypeface, passes its name to Application.changeSelectedTypeface, recolours
 * the labels and restyles the sample. Plus and minus labels share a second listener that moves
 * Application.selectedSize by one. Both sections read and write the same static Application state,
 * so the page opens showing the values last chosen.
 */
package ir.daldara.liveplayr;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FragmentSetting extends Fragment {

    public static Fragment instance() {
        FragmentSetting fragment = new FragmentSetting();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_setting, null);

        //                                                                  Fifth Option (Typeface)
        //----------------------------------------------------------------------------------------------------------------------------
        final TextView txtTextSizeExample = (TextView) layout.findViewById(R.id.txtTextSizeExample);

        TextView txtTitleFifthOption = (TextView) layout.findViewById(R.id.txtTitleFifthOption);
        TextView txtDescFifthOption = (TextView) layout.findViewById(R.id.txtDescFifthOption);
        txtTitleFifthOption.setTypeface(Application.BTitrBold);
        txtDescFifthOption.setTypeface(Application.Yekan);
        // setTextSize(float) takes scaled pixels, so 20 here means 20sp.
        txtTitleFifthOption.setTextSize(20);
        txtDescFifthOption.setTextSize(16);

        // Each label is drawn in its own typeface so the user sees the font before picking it.
        final TextView txtTypefaceBtitr = (TextView) layout.findViewById(R.id.txtTypefaceBtitr);
        final TextView txtTypefaceYekan = (TextView) layout.findViewById(R.id.txtTypefaceYekan);
        final TextView txtTypefaceDastNevis = (TextView) layout.findViewById(R.id.txtTypefaceDastNevis);
        txtTypefaceBtitr.setTypeface(Application.BTitrBold);
        txtTypefaceYekan.setTypeface(Application.Yekan);
        txtTypefaceDastNevis.setTypeface(Application.DastNevis);
        txtTypefaceBtitr.setTextSize(18);
        txtTypefaceYekan.setTextSize(18);
        txtTypefaceDastNevis.setTextSize(18);

        // The chosen label turns green (#689f38) and the other two grey (#888888); the name passed
        // to changeSelectedTypeface is the one matching the Typeface just stored.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.txtTypefaceBtitr:
                        Application.selectedTypeface = Application.BTitrBold;
                        Application.changeSelectedTypeface("BTitrBold");
                        txtTypefaceBtitr.setTextColor(Color.parseColor("#689f38"));
                        txtTypefaceYekan.setTextColor(Color.parseColor("#888888"));
                        txtTypefaceDastNevis.setTextColor(Color.parseColor("#888888"));
                        break;
                    case R.id.txtTypefaceYekan:
                        Application.selectedTypeface = Application.Yekan;
                        Application.changeSelectedTypeface("Yekan");
                        txtTypefaceBtitr.setTextColor(Color.parseColor("#888888"));
                        txtTypefaceYekan.setTextColor(Color.parseColor("#689f38"));
                        txtTypefaceDastNevis.setTextColor(Color.parseColor("#888888"));
                        break;
                    case R.id.txtTypefaceDastNevis:
                        Application.selectedTypeface = Application.DastNevis;
                        Application.changeSelectedTypeface("DastNevis");
                        txtTypefaceBtitr.setTextColor(Color.parseColor("#888888"));
                        txtTypefaceYekan.setTextColor(Color.parseColor("#888888"));
                        txtTypefaceDastNevis.setTextColor(Color.parseColor("#689f38"));
                        break;
                }
                // Runs after the switch so the preview, declared final above so both listeners can
                // reach it, takes the new typeface; a click from any other id would reapply the
                // current one.
                txtTextSizeExample.setTypeface(Application.selectedTypeface);
            }
        };

        txtTypefaceBtitr.setOnClickListener(listener);
        txtTypefaceYekan.setOnClickListener(listener);
        txtTypefaceDastNevis.setOnClickListener(listener);

        // Restores the highlight for the current choice whenever the view is rebuilt; equals
        // compares against the three shared Typeface objects, so if selectedTypeface is none of
        // them, all three labels keep their layout colours.
        if (Application.selectedTypeface.equals(Application.BTitrBold)) {
            txtTypefaceBtitr.setTextColor(Color.parseColor("#689f38"));
            txtTypefaceYekan.setTextColor(Color.parseColor("#888888"));
            txtTypefaceDastNevis.setTextColor(Color.parseColor("#888888"));
        } else if (Application.selectedTypeface.equals(Application.Yekan)) {
            txtTypefaceBtitr.setTextColor(Color.parseColor("#888888"));
            txtTypefaceYekan.setTextColor(Color.parseColor("#689f38"));
            txtTypefaceDastNevis.setTextColor(Color.parseColor("#888888"));
        } else if (Application.selectedTypeface.equals(Application.DastNevis)) {
            txtTypefaceBtitr.setTextColor(Color.parseColor("#888888"));
            txtTypefaceYekan.setTextColor(Color.parseColor("#888888"));
            txtTypefaceDastNevis.setTextColor(Color.parseColor("#689f38"));
        }
        //---------------------------------------------------------------------------------------------------------------------------

        //                                                          Sixth Option (Text Size)
        //------------------------------------------------------------------------------------------------------------------------------
        TextView txtTitleSixthOption = (TextView) layout.findViewById(R.id.txtTitleSixthOption);
        TextView txtDescSixthOption = (TextView) layout.findViewById(R.id.txtDescSixthOption);
        txtTitleSixthOption.setTypeface(Application.BTitrBold);
        txtDescSixthOption.setTypeface(Application.Yekan);
        txtTitleSixthOption.setTextSize(20);
        txtDescSixthOption.setTextSize(16);

        TextView txtTextSizePlus = (TextView) layout.findViewById(R.id.txtTextSizePlus);
        TextView txtTextSizeMinus = (TextView) layout.findViewById(R.id.txtTextSizeMinus);
        txtTextSizePlus.setTypeface(Application.Yekan);
        // The preview starts from the stored typeface and size so it matches the highlighted
        // label.
        txtTextSizeExample.setTypeface(Application.selectedTypeface);
        txtTextSizeExample.setTextSize(Application.selectedSize);
        txtTextSizeMinus.setTypeface(Application.Yekan);


        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.txtTextSizePlus:
                        // E.g. selectedSize 18 becomes 19, and the preview below is then set to
                        // 19sp.
                        Application.setSelectedSize(Application.selectedSize + 1);
                        break;
                    case R.id.txtTextSizeMinus:
                        Application.setSelectedSize(Application.selectedSize - 1);
                        break;
                }
                // Reads selectedSize back after the setter instead of reusing the computed value,
                // so the preview shows what setSelectedSize actually stored.
                txtTextSizeExample.setTextSize(Application.selectedSize);
            }
        };

        txtTextSizePlus.setOnClickListener(onClickListener);
        txtTextSizeMinus.setOnClickListener(onClickListener);
        //--------------------------------------------------------------------------------------------------------------------------------

        return layout;
    }
}
