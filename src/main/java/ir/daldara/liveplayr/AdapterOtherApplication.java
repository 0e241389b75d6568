/*
 * Shows a list of other applications in a RecyclerView, one row per OtherApplication, and opens
 * the store page for a row when it is tapped. Rows are inflated with the shared inflater held by
 * Application, and their fonts come from the typefaces Application loads at start, so
 * Application.onCreate must have run first. The list passed to the constructor is used directly,
 * so the adapter reflects changes to it once it is notified.
 */
package ir.daldara.liveplayr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class AdapterOtherApplication extends RecyclerView.Adapter<AdapterOtherApplication.MyViewHolder>{

    Context context;
    Activity activity;
    ArrayList<OtherApplication> items = new ArrayList<OtherApplication>();
    public AdapterOtherApplication(Context Context ,ArrayList<OtherApplication> array ,Activity Activity) {
        context = Context;
        items = array;
        activity = Activity;
    }

    @Override
    public AdapterOtherApplication.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = Application.inflater.inflate(R.layout.item_other_application,parent,false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        // icon holds a drawable name that getIdentifier looks up in this package. When the name is
        // null, the image view is left as it is.
        if ( items.get(position).icon != null)
            myViewHolder.imgIcon.setImageResource(context.getResources().getIdentifier(items.get(position).icon, "drawable", context.getPackageName()));
        myViewHolder.txtTitle.setText(items.get(position).title);
        myViewHolder.txtTitle.setTypeface(Application.BTitrBold);
        // setTextSize(float) takes scaled pixels, so sizes 18 and 16 follow the user's font scale.
        myViewHolder.txtTitle.setTextSize(18);
        myViewHolder.txtDescription.setText(items.get(position).description);
        myViewHolder.txtDescription.setTypeface(Application.Yekan);
        myViewHolder.txtDescription.setTextSize(16);

        myViewHolder.lnlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // Uses the position captured at bind time. The package set on the intent routes it
                // only to the store app, so startActivity throws ActivityNotFoundException when
                // that app is not installed.
                i.setData(Uri.parse("bazaar://details?id=" + items.get(position).packageName));
                i.setPackage("com.farsitel.bazaar");
                context.startActivity(i);
            }
        });
        
        // The divider is hidden only under the last row. For example, with 5 items, position 4
        // hides it. Both branches set visibility because recycled holders keep the state from
        // their previous row.
        if (items.size() -1 == position)
            myViewHolder.imgDivider.setVisibility(View.GONE);
        else
            myViewHolder.imgDivider.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the row's views once per inflation, so binding does not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        ImageView imgDivider;
        TextView txtTitle;
        TextView txtDescription;
        LinearLayout lnlContainer;
        public MyViewHolder(View view) {
            super(view);
            txtTitle = (TextView) view.findViewById(R.id.txtOtherApplicationTitle);
            txtDescription = (TextView) view.findViewById(R.id.txtOtherApplicationDescription);
            imgIcon = (ImageView) view.findViewById(R.id.imgOtherApplicationIcon);
            imgDivider = (ImageView) view.findViewById(R.id.imgOtherApplicationDivider);
            lnlContainer = (LinearLayout) view.findViewById(R.id.lnlOtherApplicationContainer);
        }
    }
}
