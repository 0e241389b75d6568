/*
 * A compound tile that shows an Item's icon, title, category label and lock badge, and handles
 * taps on it. fillItem stores the Item, and it must run before any tap because the click handler
 * reads that stored item. A tap opens DialogManager for an open "w" item, ActivityBook for an "a"
 * item, or CustomDialog type 2 for a locked "w" item, the same routing AdapterRecyclerView uses.
 */
package ir.daldara.liveplayr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomItem extends LinearLayout {
    Context context;
    LinearLayout lnlContainer;
    ImageView imgMain,imgLock;
    TextView txtTitle,txtDesc;
    Item item;

    public CustomItem(Context context) {
        super(context);
        initialize(context);
    }

    public CustomItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public void initialize(Context context){
        this.context = context;
        View view = Application.inflater.inflate(R.layout.custom_item, this, true);
        lnlContainer = (LinearLayout) view.findViewById(R.id.customItemLnlContainer);
        imgMain = (ImageView) view.findViewById(R.id.customItemImgMain);
        imgLock = (ImageView) view.findViewById(R.id.customItemImgLock);
        txtTitle = (TextView) view.findViewById(R.id.customItemTxtTitle);
        txtDesc = (TextView) view.findViewById(R.id.customItemTxtDesc);

        txtTitle.setTypeface(Application.BTitrBold);
        txtDesc.setTypeface(Application.Yekan);

        lnlContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.category.equals("w") && (!item.image.equals("l") || Application.webCamAccess)){
                    DialogManager dialog = new DialogManager(context,item);
                    dialog.show();
                }else if (item.category.equals("a")){
                    Intent intent = new Intent(context, ActivityBook.class);
                    Bundle bundle = new Bundle();
                    // Stays -1 when no entry in Application.articles equals item. When several
                    // entries match, the last one wins. ActivityBook receives the value as the
                    // "id" extra.
                    int id = -1;
                    for (int i=0;i<Application.articles.size();i++){
                        if (Application.articles.get(i).equals(item)){
                            id = Application.articles.get(i).id;
                        }
                    }
                    bundle.putInt("id", id);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }else if (item.category.equals("w")){
                    CustomDialog.showCustomDialog(context,2,"یک نکته","");
                }else if (item.category.equals("a")){
                    CustomDialog.showCustomDialog(context,3,"یک نکته","");
                }
            }
        });

    }

    public void fillItem(Item Item){
        // Item.icon must name a drawable, which getIdentifier resolves in this package.
        imgMain.setImageResource(getResources().getIdentifier(Item.icon, "drawable", context.getPackageName()));
        txtTitle.setText(""+Item.title);
        // Category "w" gets one label and every other category gets the other.
        if (!Item.category.equals("w"))
            txtDesc.setText("مقاله");
        else
            txtDesc.setText("زنده");
        item = Item;
        // Uses the same open test as AdapterRecyclerView and only ever hides the badge. Otherwise
        // the badge keeps the visibility it has from the layout.
        if (Item.category.equals("w") && (!Item.image.equals("l") || Application.webCamAccess)) {
            imgLock.setVisibility(View.GONE);
        }
        if (Item.category.equals("a") && (!Item.image.equals("l") || Application.articleAccess)){
            imgLock.setVisibility(View.GONE);
        }
    }
}
