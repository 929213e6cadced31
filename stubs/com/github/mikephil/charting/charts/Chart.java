// Stand-in for MPAndroidChart 3.1 Chart: holds the data, description, legend, x axis, marker and selection
// listener of a chart view. No animations (animateX/Y only redraw), no saving to gallery.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<?>> extends ViewGroup {
    protected T mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected String mNoDataText = "No chart data available.";
    protected IMarker mMarker;
    protected OnChartValueSelectedListener mSelectionListener;
    protected boolean mTouchEnabled = true;
    protected Highlight mHighlighted;
    protected final RectF mContentRect = new RectF();

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setData(T data) {
        mData = data;
        mHighlighted = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /**
     * MPAndroidChart animates the drawing over the given duration, but this stub ignores
     * durationMillis and only redraws at once.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /**
     * Like animateX, this ignores the duration and redraws without animating, unlike
     * MPAndroidChart.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
