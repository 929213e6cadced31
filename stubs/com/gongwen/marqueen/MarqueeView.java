// Stand-in for marqueen MarqueeView: a ViewFlipper that holds the factory's item views, rolls them upwards
// every 3 s while flipping, and reports taps on the current item. No XML attributes.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.gongwen.marqueen.util.OnItemClickListener;

import java.util.List;

public class MarqueeView<T extends View, E> extends ViewFlipper {
    private MarqueeFactory<T, E> mFactory;
    private OnItemClickListener<T, E> mOnItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getDisplayedChild();
                if (mOnItemClickListener != null && mFactory != null && position < mFactory.getData().size()) {
                    @SuppressWarnings("unchecked")
                    T view = (T) getCurrentView();
                    mOnItemClickListener.onItemClickListener(view, mFactory.getData().get(position), position);
                }
            }
        });
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(1000);
        return animation;
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        mFactory = factory;
        factory.attachedToMarqueeView(this);
        removeAllViews();
        List<T> views = factory.getMarqueeViews();
        for (T view : views) {
            if (view.getParent() != null) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
    }

    /** Robolectric's ViewAnimator takes the next child modulo the child count; an empty flipper, as on a phone, shows nothing. */
    @Override
    public void showNext() {
        if (getChildCount() > 0) super.showNext();
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> listener) {
        mOnItemClickListener = listener;
    }
}
