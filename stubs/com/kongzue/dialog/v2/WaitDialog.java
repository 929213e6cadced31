// Stand-in for kongzue dialog 2.x WaitDialog: one plain wait dialog (spinner + tip) at a time, built in code.
// No themes, blur or tip/success/error variants.
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WaitDialog {
    private static WaitDialog sShowing;
    private final Dialog mDialog;

    private WaitDialog(Context context, String tip) {
        mDialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        if (tip != null && !tip.isEmpty()) {
            TextView text = new TextView(context);
            text.setText(tip);
            text.setGravity(Gravity.CENTER);
            layout.addView(text);
        }
        mDialog.setContentView(layout);
        mDialog.setCancelable(false);
    }

    public static WaitDialog show(Context context, String tip) {
        dismiss();
        WaitDialog dialog = new WaitDialog(context, tip);
        dialog.mDialog.show();
        sShowing = dialog;
        return dialog;
    }

    public WaitDialog setCanCancel(boolean canCancel) {
        mDialog.setCancelable(canCancel);
        return this;
    }

    public static void dismiss() {
        if (sShowing != null) {
            if (sShowing.mDialog.isShowing()) {
                sShowing.mDialog.dismiss();
            }
            sShowing = null;
        }
    }
}
