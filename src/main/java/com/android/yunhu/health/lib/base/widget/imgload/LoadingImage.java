/*
 * Wraps one loading ImageView, inflated from a layout resource, in a LinearLayout and ties an
 * optional FrameAnimation to visibility. Each isShown query pauses the animation while the view is
 * hidden and restarts it while visible.
 */
package com.android.yunhu.health.lib.base.widget.imgload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.yunhu.health.lib.base.R;
import com.android.yunhu.health.lib.base.utils.FrameAnimation;

/**
 * Description : 图片加载动画imageView
 */
public class LoadingImage extends LinearLayout {
    /**
     * Not assigned in this class; while it stays null, isShown has no side effect.
     */
    FrameAnimation frameAnimation;

    public LoadingImage(Context context) {
        this(context, null);
    }

    public LoadingImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with no parent, so the layout root's XML params are dropped and wrap_content
        // params are given to addView; the cast needs the layout root to be an ImageView.
        ImageView iv_loading = (ImageView) LayoutInflater.from(context).inflate(R.layout.include_loading_img, null);
        addView(iv_loading, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean isShown() {
        boolean isShown= super.isShown();
        if(frameAnimation!=null) {
            if(!isShown){
                frameAnimation.pauseAnimation();
            }else {
                frameAnimation.restartAnimation();
            }
        }
        return isShown;
    }
}
