/*
 * Cycles a list of beans endlessly in a ViewPager by reporting a very large page count and mapping
 * each page index back to a bean with modulo. The constructor picks a start page near the middle
 * of the range that lands on bean 0. setViewPagerWeakReference must run before setCurrentPosition,
 * because it creates the reference that setCurrentPosition reads and registers the adapter as
 * page-change listener. After that, onPageSelected keeps currentPosition in step with swipes.
 */
package com.android.yunhu.cloud.cash.module.home.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class YHCycleViewPagerAdapter<T> extends PagerAdapter implements ViewPager.OnPageChangeListener {
    public interface ViewFactory<T> {
        View getView(T bean);
    }

    private List<T> mBeans;
    private ViewFactory<T> mViewFactory;
    public static final int MAX_SIZE = 100000;
    /**
     * Stays 1 for a single bean, so the pager has one page and cannot scroll.
     */
    private int mSize = 1;

    private int currentPosition;
    private WeakReference<ViewPager> mViewPagerWeakReference;

    public YHCycleViewPagerAdapter(Context context, List<T> beans,
                                   ViewFactory<T> viewFactory) {
        this.mViewFactory = viewFactory;
        this.mBeans = new ArrayList<>(beans);
        currentPosition = 0;
        if (mBeans.size() > 1) {//多于1个，才会循环跳转
            mSize = MAX_SIZE;
            // Example with 3 beans: 50000 - 50000 % 3 = 50000 - 2 = 49998, a multiple of 3. The
            // pager opens on bean 0 with about 50000 pages of room each way.
            currentPosition = (MAX_SIZE / 2) - (MAX_SIZE / 2) % mBeans.size();
        }
    }


    @Override
    public int getCount() {
        return mSize;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Page 49999 with 3 beans gives 49999 % 3 = 1, so bean 1 is shown. Each call builds a
        // fresh view through the factory.
        View view = mViewFactory.getView(mBeans.get(position % mBeans.size()));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int position) {
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setViewPagerWeakReference(ViewPager viewPager) {
        mViewPagerWeakReference = new WeakReference<>(viewPager);
        mViewPagerWeakReference.get().addOnPageChangeListener(this);
        mViewPagerWeakReference.get().setCurrentItem(currentPosition);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        // Positions at or past MAX_SIZE are dropped without moving the pager.
        if( currentPosition>=MAX_SIZE) return;
        this.currentPosition = currentPosition;
        mViewPagerWeakReference.get().setCurrentItem(this.currentPosition);
    }
}
