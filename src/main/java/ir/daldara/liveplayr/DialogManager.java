/*
 * Shows a quality picker for one Item: a dialog without a title bar whose three buttons each start
 * ActivityPlay on the item's low, medium or high stream address. The constructor only builds and
 * wires the dialog, and callers must call show() to display it. A lost connection or a successful
 * start both dismiss it.
 */
package ir.daldara.liveplayr;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class DialogManager {

    Dialog dialog;
    Context context;

    /**
     * Stream address picked by the most recent click; the listener sets it in its switch before
     * reading it.
     */
    String path;

    public DialogManager(final Context context, final Item item) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent window background so only the layout's own shape shows around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btnDialogLq:
                        path = item.lq;
                        break;
                    case R.id.btnDialogMq:
                        path = item.mq;
                        break;
                    case R.id.btnDialogHq:
                        path = item.hq;
                        break;
                }
                // The offline check comes first, so the dialog closes with a toast even when the
                // chosen address is set.
                if (Application.isInternetConnected() == false) {
                    Toast.makeText(context, "دستگاه شما به اینترنت متصل نمی باشد.", Toast.LENGTH_LONG).show();
                    dismiss();
                } else if (path != null) {
                    Intent intent = new Intent(context, ActivityPlay.class);
                    // Needed because context need not be an Activity, and starting an activity
                    // from a non-Activity context requires a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    bundle.putString("Stream", path);
                    intent.putExtras(bundle);
                    Log.e("Robin", "path : " + path);
                    context.startActivity(intent);
                    dismiss();
                }
            }
        };

        TextView txtToolbar = (TextView) dialog.findViewById(R.id.txtToolbar);
        Button btnLq = (Button) dialog.findViewById(R.id.btnDialogLq);
        Button btnMq = (Button) dialog.findViewById(R.id.btnDialogMq);
        Button btnHq = (Button) dialog.findViewById(R.id.btnDialogHq);

        txtToolbar.setTypeface(Application.BTitrBold);
        btnLq.setTypeface(Application.BTitrBold);
        btnMq.setTypeface(Application.BTitrBold);
        btnHq.setTypeface(Application.BTitrBold);

        btnLq.setOnClickListener(listener);
        btnMq.setOnClickListener(listener);
        btnHq.setOnClickListener(listener);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

}
