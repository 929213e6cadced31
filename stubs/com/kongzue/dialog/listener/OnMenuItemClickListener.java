// Stand-in for kongzue dialog 2.x OnMenuItemClickListener: the tapped menu text and its index.
// Only the members this app uses; the rest of the library API is not here.
package com.kongzue.dialog.listener;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
