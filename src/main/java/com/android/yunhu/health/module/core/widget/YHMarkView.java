/*
 * Marker for an MPAndroidChart chart that shows a date and amount for the highlighted entry and
 * draws its own decoration: a dot on the point, a vertical line from the top of the chart, and a
 * rounded label box with an arrow at the top. refreshContent sets the text and lays out the view,
 * so draw can use its width and height to keep the box inside the chart.
 */
package com.android.yunhu.health.module.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.widget.TextView;

import com.android.yunhu.health.lib.utils.SmartTimeUtils;
import com.android.yunhu.health.module.core.R;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.mapleslong.utils.log.MPLog;

import java.util.List;

public class YHMarkView extends MarkerView {

    private final int DEFAULT_INDICATOR_COLOR = 0xFF5889FF;
    /**
     * Field initialisers run after the superclass constructor, so getResources() already works
     * inside dp2px here.
     */
    private final int ARROW_HEIGHT = dp2px(5);         // 三角形箭头高度
    private final int ARROW_WIDTH = dp2px(10);         // 三角形箭头底边长度
    private final float ARROW_OFFSET = dp2px(2);
    private final float BG_CORNER = dp2px(3);           // 文本框圆角半径

    private TextView tvContent;
    /**
     * Indexed by an entry's x value, which must be a valid position in this list.
     */
    private List<Long> dates;
    private Bitmap pic;
    private int bWidth;

    private int bHeight;


    public YHMarkView(Context context, List<Long> dates) {
        super(context, R.layout.view_line_mark_view);
        tvContent = (TextView) findViewById(R.id.tvContent);
        pic = BitmapFactory.decodeResource(getResources(), R.drawable.icon_line_chart_point);
        bWidth = pic.getWidth();
        bHeight = pic.getHeight();
        this.dates = dates;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            tvContent.setText("" + ce.getHigh());
        } else {
            // y is truncated to a whole number, then divided by 100: y = 1234.7 shows as ￥12.34
            // under the date.
            tvContent.setText(String.format("%s\r\n￥%.2f", SmartTimeUtils.Companion.getTimeMMDDEE(dates.get((int) e.getX())), (((float) (long) e.getY()) / 100f)) );
        }

        // The superclass lays out the view with the new text, giving the width and height used in
        // draw.
        super.refreshContent(e, highlight);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        Chart chart = getChartView();
        MPLog.d("posX == " + posX + "  poxY ===" + posY);
        if (chart == null) {
            super.draw(canvas, posX, posY);
            return;
        }

        Paint bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true); // 设置画笔的锯齿效果
        bgPaint.setColor(DEFAULT_INDICATOR_COLOR);

        Paint trianglePaint = new Paint();
        trianglePaint.setStyle(Paint.Style.FILL);
        trianglePaint.setAntiAlias(true);
        trianglePaint.setColor(DEFAULT_INDICATOR_COLOR);

        Paint cirlePaint = new Paint();
        cirlePaint.setStyle(Paint.Style.FILL);
        cirlePaint.setAntiAlias(true);
        cirlePaint.setColor(DEFAULT_INDICATOR_COLOR);


        Paint linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp2px(1));
        linePaint.setAntiAlias(true);
        linePaint.setColor(DEFAULT_INDICATOR_COLOR);


        float width = getWidth();
        float height = getHeight();
        float chartWidth = chart.getWidth();

        int n = canvas.save();
        canvas.translate(posX, posY);

        canvas.drawCircle(0, 0, dp2px(3), cirlePaint);

        // Keeps x at the point but moves the origin back to the canvas top, where the box, arrow
        // and line start.
        canvas.translate(0, -posY);
        Path trianglePath = new Path();
        trianglePath.moveTo(0, (height + ARROW_HEIGHT));
        trianglePath.lineTo(ARROW_WIDTH / 2f, height - ARROW_HEIGHT);
        trianglePath.lineTo(-ARROW_WIDTH / 2f, height - ARROW_HEIGHT);
        trianglePath.lineTo(0, height + ARROW_HEIGHT);
        canvas.drawPath(trianglePath, trianglePaint);

        Path linePath = new Path();
        // With no moveTo the path starts at (0, 0), so this runs from the top down to the bottom
        // of the content area.
        linePath.lineTo(0, chart.getContentRect().bottom);
        canvas.drawPath(linePath, linePaint);

        // With width 200 and chartWidth 1000, posX 950 gives 1050 > 1000, so the box sits left of
        // the point; posX 80 < 100 puts it to the right; otherwise it is centred.
        if (posX + width / 2f > chartWidth) {
            canvas.drawRoundRect(new RectF(-width + ARROW_WIDTH, 0, ARROW_WIDTH, height), BG_CORNER, BG_CORNER, bgPaint);
            canvas.translate(-width + ARROW_WIDTH, 0);
        } else if (posX < width / 2f) {
            canvas.drawRoundRect(new RectF(-ARROW_WIDTH, 0, width - ARROW_WIDTH, height), BG_CORNER, BG_CORNER, bgPaint);
            canvas.translate(-ARROW_WIDTH, 0);
        } else {
            canvas.drawRoundRect(new RectF(-width / 2f, 0, width / 2f, height), BG_CORNER, BG_CORNER, bgPaint);
            canvas.translate(-width / 2f, 0);
        }

        draw(canvas);

        // Undoes every translation at once, returning the canvas to the chart as passed in.
        canvas.restoreToCount(n);
    }

    /**
     * The cast rounds toward zero when converting dp to pixels.
     */
    private int dp2px(int dp) {
        float value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        return (int) value;
    }
}
