// Stand-in for Android-PickerView 4.x OnTimeSelectListener: the confirmed date.
// Only the members this app uses; the rest of the library API is not here.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
