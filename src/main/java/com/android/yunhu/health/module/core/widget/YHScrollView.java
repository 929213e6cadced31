/*
 * ScrollView that forwards the new vertical offset of every scroll change to a single optional
 * listener.
 */
package com.android.yunhu.health.module.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class YHScrollView extends ScrollView {

    /**
     * Setting a new listener replaces the old one; null stops the callbacks.
     */
    private MyOnScrollListener listener;

    public void setOnScrollListener(MyOnScrollListener listener) {
        this.listener = listener;
    }

    public YHScrollView(Context context) {
        super(context, null);
    }

    public YHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public YHScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Runs after the superclass handling; with no listener set the change is simply ignored.
        if (listener != null) {
            listener.onScroll(t);
        }
    }

    public interface MyOnScrollListener {
        void onScroll(int scrollY);
    }
}
