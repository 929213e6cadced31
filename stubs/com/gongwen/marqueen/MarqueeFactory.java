// Stand-in for marqueen MarqueeFactory: turns data items into item views for a MarqueeView.
// Only the members this app uses; the rest of the library API is not here.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {
    protected final Context mContext;
    protected List<E> dataList = new ArrayList<>();
    protected final List<T> mViews = new ArrayList<>();
    private MarqueeView<T, E> mMarqueeView;

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    protected abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        dataList = datas == null ? new ArrayList<E>() : datas;
        mViews.clear();
        for (E data : dataList) {
            mViews.add(generateMarqueeItemView(data));
        }
        if (mMarqueeView != null) {
            mMarqueeView.setMarqueeFactory(this);
        }
    }

    public List<T> getMarqueeViews() {
        return mViews;
    }

    public List<E> getData() {
        return dataList;
    }

    void attachedToMarqueeView(MarqueeView<T, E> marqueeView) {
        mMarqueeView = marqueeView;
    }
}
