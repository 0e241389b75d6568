/*
 * Compound view that inflates a banner layout into itself and adds one CustomItem, filled from the
 * fifth entry of Application.items, to its container. When it is built, Application's inflater
 * must be set and Application.items must hold at least five entries, or get throws
 * IndexOutOfBoundsException.
 */
package ir.daldara.liveplayr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomBannerItem extends LinearLayout {
    Context context;
    LinearLayout lnlContainer;
    CustomItem customItem;

    public CustomBannerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public CustomBannerItem(Context context) {
        super(context);
        initialize(context);
    }

    public void initialize(Context context){
        this.context = context;
        lnlContainer = (LinearLayout) Application.inflater.inflate(R.layout.custom_banner_item, this,true).findViewById(R.id.customBannerItemLnlContainer);
        customItem = new CustomItem(context);
        customItem.fillItem(Application.items.get(4));
        lnlContainer.addView(customItem);
    }

    /**
     * Only replaces the field. The CustomItem already added to the container stays on screen.
     */
    public void setItem(CustomItem Item){
        customItem = Item;
    }

    /**
     * Picture is a drawable resource id applied as the container's background.
     */
    public void setBackgroundPicture(int Picture){
        lnlContainer.setBackgroundResource(Picture);
    }
}
