// Stand-in for MPAndroidChart 3.1 LineChart: draws its line data sets (line, gradient fill, circles), the
// grid, the axis labels through their formatters, and the marker at a tapped value, and reports the
// selection. No dragging, scaling, value labels, legend or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointD;

public class LineChart extends Chart<LineData> {
    private final YAxis mAxisLeft = new YAxis();
    /**
     * The right axis here only holds settings and is never drawn or used for scaling, while
     * MPAndroidChart draws it when enabled, as it is by default.
     */
    private final YAxis mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private boolean mDrawGridBackground = false;
    private int mGridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean mDrawBorders = false;
    private float mXMin, mXMax, mYMin, mYMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /**
     * An empty body: the chart can never be dragged here, while MPAndroidChart pans by dragging
     * when this is true.
     */
    public void setDragEnabled(boolean enabled) {
    }

    /**
     * Also an empty body: pinch or double-tap zoom never happens here, unlike MPAndroidChart.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    /** Pixel position of a value, for the given axis. */
    public MPPointD getPixelForValues(float x, float y, YAxis.AxisDependency axis) {
        // The axis argument is ignored and the left axis range is always used, while
        // MPAndroidChart maps the value through the chosen axis.
        computeRange();
        return new MPPointD(pixelX(x), pixelY(y));
    }

    private void computeRange() {
        float[] r = mData == null ? new float[4] : mData.getRange();
        mXMin = r[0];
        mXMax = r[1] > r[0] ? r[1] : r[0] + 1f;
        mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : r[2];
        float yMax = Math.max(r[3], mYMin);
        float span = yMax - mYMin;
        mYMax = span > 0 ? yMax + span * mAxisLeft.getSpaceTop() / 100f : mYMin + 1f;
        float textPx = mXAxis.getTextSize() * mDensity;
        float left = 10 * mDensity;
        if (mAxisLeft.isEnabled()) {
            mPaint.setTextSize(mAxisLeft.getTextSize() * mDensity);
            left += mPaint.measureText(mAxisLeft.getValueFormatter().getFormattedValue(mYMax)) + 6 * mDensity;
        }
        mContentRect.set(getPaddingLeft() + left, getPaddingTop() + 10 * mDensity,
                getWidth() - getPaddingRight() - 10 * mDensity,
                getHeight() - getPaddingBottom() - (mXAxis.isEnabled() ? textPx + 8 * mDensity : 10 * mDensity));
    }

    private float pixelX(float x) {
        return mContentRect.left + (x - mXMin) / (mXMax - mXMin) * mContentRect.width();
    }

    private float pixelY(float y) {
        return mContentRect.bottom - (y - mYMin) / (mYMax - mYMin) * mContentRect.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(12 * mDensity);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        computeRange();
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(mContentRect, mPaint);
        }
        // No legend is drawn here, while MPAndroidChart draws one below the chart when the legend
        // is enabled, as it is by default.
        drawAxes(canvas);
        for (LineDataSet set : mData.getDataSets()) {
            // Values are never written beside their circles here, while MPAndroidChart draws value
            // labels by default.
            drawDataSet(canvas, set);
        }
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mDensity);
            mPaint.setColor(Color.BLACK);
            canvas.drawRect(mContentRect, mPaint);
        }
        String description = mDescription.getText();
        if (mDescription.isEnabled() && description != null && !description.isEmpty()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mDescription.getTextColor());
            mPaint.setTextSize(mDescription.getTextSize() * mDensity);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight() - 5 * mDensity, getHeight() - getPaddingBottom() - 5 * mDensity, mPaint);
        }
        // Only the marker marks the selection; MPAndroidChart also draws highlight lines through
        // the selected value by default.
        if (mHighlighted != null && mMarker != null) {
            Entry e = findEntry(mHighlighted);
            if (e != null) {
                mMarker.refreshContent(e, mHighlighted);
                mMarker.draw(canvas, pixelX(e.getX()), pixelY(e.getY()));
            }
        }
    }

    private void drawAxes(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        if (mAxisLeft.isEnabled()) {
            int count = mAxisLeft.getLabelCount();
            mPaint.setTextSize(mAxisLeft.getTextSize() * mDensity);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i < count; i++) {
                float value = mYMin + (mYMax - mYMin) * i / (count - 1);
                float y = pixelY(value);
                if (mAxisLeft.isDrawGridLinesEnabled()) {
                    mPaint.setColor(mAxisLeft.getGridColor());
                    mPaint.setStrokeWidth(mDensity);
                    canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
                }
                mPaint.setColor(mAxisLeft.getTextColor());
                canvas.drawText(mAxisLeft.getValueFormatter().getFormattedValue(value), mContentRect.left - 4 * mDensity, y + mPaint.getTextSize() / 3, mPaint);
            }
            mPaint.setColor(mAxisLeft.getAxisLineColor());
            canvas.drawLine(mContentRect.left, mContentRect.top, mContentRect.left, mContentRect.bottom, mPaint);
        }
        // The x labels always go below the content whatever getPosition says, while MPAndroidChart
        // puts them at the top by default.
        if (mXAxis.isEnabled()) {
            int count = mXAxis.getLabelCount();
            mPaint.setTextSize(mXAxis.getTextSize() * mDensity);
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count; i++) {
                float value = mXMin + (mXMax - mXMin) * i / (count - 1);
                if (!mXAxis.isForceLabelsEnabled()) {
                    value = Math.round(value);
                }
                float x = pixelX(value);
                if (mXAxis.isDrawGridLinesEnabled()) {
                    mPaint.setColor(mXAxis.getGridColor());
                    canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mPaint);
                }
                mPaint.setColor(mXAxis.getTextColor());
                canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(value), x, mContentRect.bottom + mPaint.getTextSize() + 4 * mDensity, mPaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        if (set.getEntryCount() == 0) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) {
                line.moveTo(pixelX(e.getX()), pixelY(e.getY()));
            } else {
                line.lineTo(pixelX(e.getX()), pixelY(e.getY()));
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(pixelX(set.getEntryForIndex(set.getEntryCount() - 1).getX()), mContentRect.bottom);
            fill.lineTo(pixelX(set.getEntryForIndex(0).getX()), mContentRect.bottom);
            fill.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getFillColor());
            mPaint.setAlpha(set.hasGradient() ? 255 : 85);
            if (set.hasGradient()) {
                mPaint.setShader(new LinearGradient(0, mContentRect.bottom, 0, mContentRect.top,
                        set.getGradientStart(), set.getGradientEnd(), Shader.TileMode.CLAMP));
            }
            canvas.drawPath(fill, mPaint);
            mPaint.setShader(null);
            mPaint.setAlpha(255);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
        mPaint.setColor(set.getColor());
        canvas.drawPath(line, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(set.getCircleColor());
        for (Entry e : set.getEntries()) {
            canvas.drawCircle(pixelX(e.getX()), pixelY(e.getY()), set.getCircleRadius() * mDensity, mPaint);
        }
    }

    private Entry findEntry(Highlight h) {
        LineDataSet set = mData == null ? null : mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) {
            return null;
        }
        for (Entry e : set.getEntries()) {
            if (e.getX() == h.getX() && e.getY() == h.getY()) {
                return e;
            }
        }
        return null;
    }

    /** Selects the value nearest to the tapped x; tapping the selected one again clears it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null || mData.getEntryCount() == 0) {
            return false;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        computeRange();
        Entry best = null;
        int bestSet = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            for (Entry e : mData.getDataSetByIndex(s).getEntries()) {
                float d = Math.abs(pixelX(e.getX()) - event.getX());
                if (d < bestDistance) {
                    bestDistance = d;
                    best = e;
                    bestSet = s;
                }
            }
        }
        Highlight h = best == null ? null : new Highlight(best.getX(), best.getY(), bestSet);
        if (h == null || (mHighlighted != null && mHighlighted.getX() == h.getX() && mHighlighted.getDataSetIndex() == h.getDataSetIndex())) {
            mHighlighted = null;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            mHighlighted = h;
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(best, h);
            }
        }
        invalidate();
        return true;
    }
}
