/*
 * Binds Item entries to RecyclerView rows that show an icon, a title and a lock badge, and routes
 * a tap to a dialog, to ActivityBook or to an explanatory custom dialog. Whether a row shows the
 * lock depends on the item's category, its image field and the access flags held in Application.
 * The click handler repeats the same test. Rows use the shared inflater and typefaces from
 * Application.
 */
package ir.daldara.liveplayr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class AdapterRecyclerView extends RecyclerView.Adapter<AdapterRecyclerView.MyViewHolder>{

    Context context;
    Activity activity;
    ArrayList<Item> items = new ArrayList<Item>();
    public AdapterRecyclerView(Context Context,ArrayList<Item> array ,Activity Activity) {
        context = Context;
        items = array;
        activity = Activity;
    }

    @Override
    public AdapterRecyclerView.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = Application.inflater.inflate(R.layout.item_recycler,parent,false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        if (items.get(position).icon != null)
            myViewHolder.imgMain.setImageResource(context.getResources().getIdentifier(items.get(position).icon, "drawable", context.getPackageName()));
        // Concatenating with "" turns a null title into the text "null" instead of throwing.
        myViewHolder.txtTitle.setText(""+items.get(position).title);
        myViewHolder.txtTitle.setTypeface(Application.BTitrBold);
        // A "w" item is open when its image is not "l" or webcam access is granted, and an "a"
        // item is open under the same rule with article access. Any other category shows the lock.
        // For example, category "w", image "l" and webCamAccess false leave the lock visible.
        // Every branch sets visibility because holders are recycled.
        if (items.get(position).category.equals("w") && (!items.get(position).image.equals("l") || Application.webCamAccess)) {
            myViewHolder.imgLock.setVisibility(View.GONE);
        }else if (items.get(position).category.equals("a") && (!items.get(position).image.equals("l") || Application.articleAccess)) {
            myViewHolder.imgLock.setVisibility(View.GONE);
        }else
            myViewHolder.imgLock.setVisibility(View.VISIBLE);

        myViewHolder.lnlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An open "w" item shows DialogManager. An "a" item opens ActivityBook with its id
                // in the "id" extra. A locked "w" item falls through to custom dialog type 2.
                if (items.get(position).category.equals("w") && (!items.get(position).image.equals("l") || Application.webCamAccess)){
                    DialogManager dialog = new DialogManager(context,items.get(position));
                    dialog.show();
                }else if (items.get(position).category.equals("a")){
                    Intent intent = new Intent(context,ActivityBook.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id",items.get(position).id);
                    intent.putExtras(bundle);
                    // NEW_TASK lets startActivity work when context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }else if (items.get(position).category.equals("w")){
                    CustomDialog.showCustomDialog(context,2,"یک نکته","");
                }else if (items.get(position).category.equals("a")){
                    CustomDialog.showCustomDialog(context,3,"یک نکته","");
                }
            }
        });

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgMain;
        TextView txtTitle;
        ImageView imgLock;
        LinearLayout lnlContainer;
        public MyViewHolder(View view) {
            super(view);
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            imgMain = (ImageView) view.findViewById(R.id.imgMain);
            imgLock = (ImageView) view.findViewById(R.id.imgLock);
            lnlContainer = (LinearLayout) view.findViewById(R.id.lnlContainer);
        }
    }
}
