/*
 * A TextView that animates a number counting up from 0 to a target value. The setters store the
 * target together with a DecimalFormat, and start() runs a ValueAnimator that formats each
 * intermediate float with that format. Call a setter before start(); otherwise the target is 0.
 */
package com.android.yunhu.health.module.core.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.DecimalFormat;

/**
 * 数字滚动显示：start() 从 0 滚到设定的数值，结束时显示最终值。
 */
public class NumberAnimTextView extends AppCompatTextView {
    private float mNumber;
    /**
     * Two decimals by default, until a setter replaces the format.
     */
    private DecimalFormat mFormat = new DecimalFormat("0.00");
    /**
     * Duration in milliseconds.
     */
    private long mDuration = 1000;

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 设置数值和小数位数 */
    public void setNumber(float number, int decimals) {
        mNumber = number;
        StringBuilder pattern = new StringBuilder("0");
        // With decimals 0 the pattern is "0", with no decimal point; with 2 it is "0.00".
        if (decimals > 0) pattern.append('.');
        for (int i = 0; i < decimals; i++) pattern.append('0');
        mFormat = new DecimalFormat(pattern.toString());
    }

    /** 设置数值，千分位分隔，两位小数 */
    public void setNumberSepara(float number) {
        mNumber = number;
        // Grouped thousands, for example 1234567.5 shows as "1,234,567.50" in a locale that groups
        // with commas.
        mFormat = new DecimalFormat("#,##0.00");
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void start() {
        // Always starts from 0, whatever the text showed before; a negative target counts
        // downward.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, mNumber);
        animator.setDuration(mDuration);
        // The animated value is a boxed Float, which DecimalFormat formats as a Number.
        animator.addUpdateListener(a -> setText(mFormat.format(a.getAnimatedValue())));
        animator.start();
        setText(mFormat.format(mNumber));
    }
}
