// Stand-in for MPAndroidChart 3.1 DataSet: a list of entries with its colours and value formatter; the label,
// value text size and highlight colour are not kept (no value labels or highlight line are drawn).
// Only the members this app uses; the rest of the library API is not here.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    protected List<T> mEntries;
    private int mColor = Color.rgb(140, 234, 255);
    private int mGradientStart;
    private int mGradientEnd;
    private boolean mHasGradient;
    private ValueFormatter mValueFormatter;

    public DataSet(List<T> entries, String label) {
        mEntries = entries == null ? new ArrayList<T>() : entries;
    }

    public List<T> getEntries() {
        return mEntries;
    }

    public int getEntryCount() {
        return mEntries.size();
    }

    public T getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setGradientColor(int startColor, int endColor) {
        mGradientStart = startColor;
        mGradientEnd = endColor;
        mHasGradient = true;
    }

    public boolean hasGradient() {
        return mHasGradient;
    }

    public int getGradientStart() {
        return mGradientStart;
    }

    public int getGradientEnd() {
        return mGradientEnd;
    }

    public void setValueTextSize(float size) {
    }

    public void setHighLightColor(int color) {
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        if (mValueFormatter == null) {
            mValueFormatter = new ValueFormatter() {
            };
        }
        return mValueFormatter;
    }
}
