/*
 * Web view that reports each scroll change to at most one registered listener, after the parent
 * class has handled it.
 */
package com.android.yunhu.cloud.cash.module.h5.view;

import android.content.Context;
import android.util.AttributeSet;

import com.android.yunhu.health.module.core.widget.webview.X5WebView;

public class YHScrollWebView extends X5WebView {

    private OnYHScrollChanged onYHScrollChanged;

    public YHScrollWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Parent handling runs first; with no listener set, the override adds nothing.
        super.onScrollChanged(l, t, oldl, oldt);
        if(null!=onYHScrollChanged){
            onYHScrollChanged.onScroll(l, t, oldl, oldt);
        }
    }

    public void setOnYHScrollChanged(OnYHScrollChanged onYHScrollChanged) {
        // Replaces any earlier listener; passing null stops the callbacks.
        this.onYHScrollChanged = onYHScrollChanged;
    }

    public interface OnYHScrollChanged{
        void onScroll(int l, int t, int oldl, int oldt);
    }
}
