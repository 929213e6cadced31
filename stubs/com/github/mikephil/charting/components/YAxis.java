// Stand-in for MPAndroidChart 3.1 YAxis: a y axis with its top space in percent of the value range.
// Only the members this app uses; the rest of the library API is not here.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private float mSpacePercentTop = 10f;

    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    public float getSpaceTop() {
        return mSpacePercentTop;
    }
}
