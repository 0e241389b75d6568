/*
 * A titled horizontal row of CustomItem views sized to the screen width, with a "more" area whose
 * taps go to a listener. setArray builds the row by cycling through the given list until there is
 * no room left for another fixed-width item. A tap on "more" is ignored when no listener is set.
 */
package ir.daldara.liveplayr;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomCategoryItem extends LinearLayout {
    Context context;
    LinearLayout lnlItemContainer , LnlMore;
    TextView btnMore, txtTitle;

    ArrayList<Item> itemList;

    int screenWidth;
    /**
     * Width in dp reserved for each item. setArray compares it with the screen width, which is
     * also in dp.
     */
    int itemWidth = 108;

    OnMoreClickListener listener;

    public CustomCategoryItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public CustomCategoryItem(Context context) {
        super(context);
        initialize(context);
    }

    public void initialize(Context context){
        this.context = context;
        View view = Application.inflater.inflate(R.layout.custom_category_item, this, true);
        lnlItemContainer = (LinearLayout) view.findViewById(R.id.customCategoryItemLnlItemContainer);
        LnlMore = (LinearLayout) view.findViewById(R.id.customCategoryItemLnlMore);
        btnMore = (TextView) view.findViewById(R.id.customCategoryItemBtnMore);
        txtTitle = (TextView) view.findViewById(R.id.customCategoryItemTxtTitle);

        btnMore.setTypeface(Application.BTitrBold);
        txtTitle.setTypeface(Application.BTitrBold);

        LnlMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onMoreClick();
                }
            }
        });
    }

    public int getScreenWidth(Context context){
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Dividing pixels by density gives dp, truncated to an int. For example, 1080 px at
        // density 3.0 gives 360.
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        return (int)dpWidth;
    }

    public void setTitle(String title){
        txtTitle.setText(title);
    }

    public void setArray(ArrayList<Item> array){
        itemList = array;
        screenWidth = getScreenWidth(context);
        int i = 0;
        // Fill the row with items, wrapping around the list until the screen width is used up
        while (screenWidth > itemWidth){
            if (i > itemList.size()-1){
                while (i > itemList.size()-1)
                    i -= itemList.size();
            }
            CustomItem customItem = new CustomItem(context);
            customItem.fillItem(itemList.get(i));
            lnlItemContainer.addView(customItem,0);
            screenWidth -= itemWidth;
            i++;
        }
    }

    /**
     * Replaces any earlier listener. Passing null turns off "more" callbacks.
     */
    public void setListener(OnMoreClickListener Listener){
        listener = Listener;
    }

    public interface OnMoreClickListener{
        public void onMoreClick();
    }

}
