// Stand-in for marqueen OnItemClickListener: the tapped item view, its data and position.
// Only the members this app uses; the rest of the library API is not here.
package com.gongwen.marqueen.util;

import android.view.View;

public interface OnItemClickListener<V extends View, E> {
    void onItemClickListener(V mView, E mData, int mPosition);
}
