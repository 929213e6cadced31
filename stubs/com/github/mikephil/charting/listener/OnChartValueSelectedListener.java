// Stand-in for MPAndroidChart 3.1 OnChartValueSelectedListener: told when a tap selects or clears a value.
// Only the members this app uses; the rest of the library API is not here.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
