/*
 * Feeds the right-hand navigation drawer list. items and images are parallel arrays indexed by
 * position, so both must keep the same length and order, and getItemCount follows items. Each
 * bound row gets a click listener that first toggles the drawer and then branches on the row
 * position. Depending on the row, it shows a CustomDialog with one of the stored texts, starts
 * ActivityFav or AboutMa from Application.c, calls Application.comment, or shows the exit dialog
 * for the owning activity.
 */
package ir.daldara.liveplayr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdapterNavigationDrawer extends RecyclerView.Adapter<AdapterNavigationDrawer.ViewHolder> {
    /**
     * Positions here are the case numbers in the click switch, so reordering titles changes which
     * action each title triggers.
     */
    String items[] = {"چجوری با این برنامه کار کنیم؟", "پشتیبانی", "علاقه مندیها", "نظر دادن", "درباره ما", "منابع", "دلیل مجوزهای برنامه", "خروج"};
    String guide = "پخش زنده :\nاین قسمت شامل تصاویر زنده می باشد که با کلیک کردن بر نمای مورد نظر و سپس انتخاب کیفیت مناسب ، می توانید پخش زنده نمای منتخب را مشاهده نمایدد.\n" +
            "مقالات :\nاین قسمت شامل مقالات و مطالب اضافی می باشد که به سبب جامعیت در نرم افزار گنجانده شده است.";
    String permissions = "دسترسی به اینترنت و مشاهده اتصالات شبکه :\n" +
            "بدلیل کسب توانایی پخش زنده و مدیریت شرایط مختلف در هنگام شروع پروسه پخش نیاز می باشد.\n";
    String resources = "شما میتوانید برای بررسی منبع هر مطلب با کلیک بر روی دکمه نارنجی رنگ زیر هر مطلب ، منبع مطلب را بر روی اینترنت بررسی نمایید.";
    /**
     * images[i] is drawn next to items[i], so the two arrays must stay aligned.
     */
    int images[] = {R.drawable.ic_action_help, R.drawable.ic_action_call, R.drawable.ic_action_fav, R.drawable.ic_action_good, R.drawable.ic_action_about, R.drawable.ic_action_storage, R.drawable.ic_action_secure, R.drawable.ic_action_remove};
    Context context;
    DrawerLayout drawerLayout;

    Activity activity;

    /**
     * context is used for the dialogs, and activity is handed to the exit dialog so it can act on
     * the owning screen.
     */
    public AdapterNavigationDrawer(Context ctx, DrawerLayout drawerLayout, Activity activity) {
        this.context = ctx;
        this.drawerLayout = drawerLayout;
        this.activity = activity;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView navigationItemTitle;
        ImageView navigationItemImage;
        LinearLayout lnlItemNavigation;

        public ViewHolder(View v) {
            super(v);
            navigationItemTitle = (TextView) v.findViewById(R.id.navigationItemTitle);
            navigationItemImage = (ImageView) v.findViewById(R.id.navigationItemImage);
            lnlItemNavigation = (LinearLayout) v.findViewById(R.id.lnlItemNavigation);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.navigation_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        viewHolder.navigationItemTitle.setText(items[i]);
        viewHolder.navigationItemTitle.setTypeface(Application.BTitrBold);
        viewHolder.navigationItemImage.setImageResource(images[i]);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawer();
                // Rows 0 and 5 both pass 0 as the dialog type, while rows 1 and 6 pass their own
                // index.
                switch (i) {
                    case 0:
                        CustomDialog.showCustomDialog(context, 0, items[0], guide);
                        break;
                    case 1:
                        CustomDialog.showCustomDialog(context, 1, items[1], "برای تماس با برنامه نویس این نرم افزار و درخواست پشتیبانی ، بر روی دکمه زیر کلیک کنید.");
                        break;
                    case 2:
                        // Starts from Application.c rather than the drawer's activity; Android
                        // requires FLAG_ACTIVITY_NEW_TASK whenever the starting context is not an
                        // Activity.
                        Intent i2 = new Intent(Application.c, ActivityFav.class);
                        i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Application.c.startActivity(i2);
                        break;
                    case 3:
                        Application.comment();
                        break;
                    case 4:
                        Intent i1 = new Intent(Application.c, AboutMa.class);
                        i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Application.c.startActivity(i1);
                        break;
                    case 5:
                        CustomDialog.showCustomDialog(context, 0, items[5], resources);
                        break;
                    case 6:
                        CustomDialog.showCustomDialog(context, 6, items[6], permissions);
                        break;
                    case 7:
                        // Hands the stored activity to the same exit dialog that ActivityMain
                        // shows on back.
                        CustomDialog.showExitDialog(context, activity);
                        break;
                }
            }
        };
        viewHolder.lnlItemNavigation.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    /**
     * Toggles rather than only closing: an open right drawer is closed, and a closed one is
     * opened.
     */
    public void closeDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT))
            drawerLayout.closeDrawers();
        else
            drawerLayout.openDrawer(Gravity.RIGHT);
    }

}
