package ir.daldara.liveplayr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * Message dialogs: the exit question and the notices of the drawer and of locked items. Kinds 0
 * and 6 only show their text, kind 1 adds a button that mails the developer, and kinds 2 ("w") and
 * 3 ("a") explain how to unlock and unlock through a comment in the store.
 */
public class CustomDialog {

    public static void showExitDialog(Context context, final Activity activity) {
        final Dialog dialog = create(context, "خروج", "آیا می خواهید از برنامه خارج شوید؟");
        ((Button) dialog.findViewById(R.id.btnDialogClose)).setText("خیر");
        Button btnAction = (Button) dialog.findViewById(R.id.btnDialogAction);
        btnAction.setText("بله");
        btnAction.setVisibility(View.VISIBLE);
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();
            }
        });
        dialog.show();
    }

    public static void showCustomDialog(final Context context, int kind, String title, String text) {
        // Callers pass an empty text for the locked-item kinds, which say here how to unlock.
        final String access = kind == 2 ? "w" : "a";
        if (kind == 2)
            text = "برای دیدن این تصویر زنده، با دکمه زیر در بازار به برنامه نظر دهید تا همه تصاویر زنده برای شما باز شوند.";
        else if (kind == 3)
            text = "برای خواندن این مقاله، با دکمه زیر در بازار به برنامه نظر دهید تا همه مقالات برای شما باز شوند.";
        final Dialog dialog = create(context, title, text);
        Button btnAction = (Button) dialog.findViewById(R.id.btnDialogAction);
        switch (kind) {
            case 1:
                btnAction.setText("تماس با برنامه نویس");
                btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:developer@example.com")));
                    }
                });
                btnAction.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 3:
                btnAction.setText("نظر دادن");
                btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Application.comment();
                        Application.commentWithAccess(access);
                    }
                });
                btnAction.setVisibility(View.VISIBLE);
                break;
        }
        dialog.show();
    }

    /**
     * Builds the dialog with its title and text and a close button; the action button stays
     * hidden until a caller sets it up.
     */
    static Dialog create(Context context, String title, String text) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_dialog);
        TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.txtDialogTitle);
        TextView txtDialogText = (TextView) dialog.findViewById(R.id.txtDialogText);
        Button btnDialogClose = (Button) dialog.findViewById(R.id.btnDialogClose);
        Button btnDialogAction = (Button) dialog.findViewById(R.id.btnDialogAction);
        txtDialogTitle.setTypeface(Application.BTitrBold);
        txtDialogText.setTypeface(Application.Yekan);
        btnDialogClose.setTypeface(Application.BTitrBold);
        btnDialogAction.setTypeface(Application.BTitrBold);
        txtDialogTitle.setText(title);
        txtDialogText.setText(text);
        btnDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
