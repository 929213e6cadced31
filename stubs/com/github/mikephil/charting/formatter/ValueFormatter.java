// Stand-in for MPAndroidChart 3.1 ValueFormatter: turns a value into a label. Only the plain-value form.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
