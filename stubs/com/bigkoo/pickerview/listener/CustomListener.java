// Stand-in for Android-PickerView 4.x CustomListener: gets the inflated custom layout to wire its buttons.
// Only the members this app uses; the rest of the library API is not here.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
