// Stand-in for kongzue dialog 2.x BottomMenu: a plain list dialog of the given items with a 取消 button;
// a tap calls the listener with the item text and index. No themes or bottom-sheet styling.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.kongzue.dialog.listener.OnMenuItemClickListener;

import java.util.List;

public class BottomMenu {
    private final AlertDialog mDialog;

    private BottomMenu(Context context, final List<String> list, final OnMenuItemClickListener listener) {
        mDialog = new AlertDialog.Builder(context)
                .setItems(list.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onClick(list.get(which), which);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    public static BottomMenu show(Context context, List<String> list, OnMenuItemClickListener listener) {
        BottomMenu menu = new BottomMenu(context, list, listener);
        menu.mDialog.show();
        return menu;
    }
}
