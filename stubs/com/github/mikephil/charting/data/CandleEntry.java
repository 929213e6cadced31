// Stand-in for MPAndroidChart 3.1 CandleEntry: an entry that keeps its high; its y is the mid of high and low. Not drawn by LineChart.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private final float mShadowHigh;

    public CandleEntry(float x, float shadowH, float shadowL, float open, float close) {
        super(x, (shadowH + shadowL) / 2f);
        mShadowHigh = shadowH;
    }

    public float getHigh() {
        return mShadowHigh;
    }
}
