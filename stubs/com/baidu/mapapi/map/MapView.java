// Stand-in for Baidu map MapView: a plain view holding a BaiduMap; it draws a grey area with the centre's
// coordinates instead of map tiles. Scale/zoom controls and lifecycle calls do nothing.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Locale;

/**
 * Its BaiduMap invalidates this view on each setMapStatus or addOverlay; onDraw then prints the
 * centre to six decimals near the bottom, or nothing while no centre is set.
 */
public class MapView extends FrameLayout {
    private final BaiduMap mMap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(236, 234, 228));
        mMap = new BaiduMap(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    public BaiduMap getMap() {
        return mMap;
    }

    public void showScaleControl(boolean show) {
    }

    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        MapStatus status = mMap.getMapStatus();
        if (status.target == null) {
            return;
        }
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
        canvas.drawText(String.format(Locale.US, "%.6f, %.6f", status.target.latitude, status.target.longitude),
                getWidth() / 2f, getHeight() - mPaint.getTextSize(), mPaint);
    }
}
