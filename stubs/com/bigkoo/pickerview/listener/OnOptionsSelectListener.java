// Stand-in for Android-PickerView 4.x OnOptionsSelectListener: the confirmed option indexes.
// Only the members this app uses; the rest of the library API is not here.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
