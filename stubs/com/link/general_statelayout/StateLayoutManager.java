// Stand-in for general_statelayout StateLayoutManager: a FrameLayout root holding the content view (inflated
// at build time, shown first) and an error view (the given layout, or a plain one built in code, made on
// first use); showContent/showError swap which one is visible. No loading (the app never shows it),
// empty or network views.
package com.link.general_statelayout;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.yunhu.health.lib.base.widget.statelayout.listener.OnBackListener;
import com.link.general_statelayout.listener.OnRetryListener;

public class StateLayoutManager {
    private final Builder mBuilder;
    private final FrameLayout mRootLayout;
    private final View mContentView;
    private View mErrorView;

    private StateLayoutManager(Builder builder) {
        mBuilder = builder;
        mRootLayout = new FrameLayout(builder.context);
        mRootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContentView = builder.contentLayoutResId != 0
                ? LayoutInflater.from(builder.context).inflate(builder.contentLayoutResId, mRootLayout, false) : null;
        if (mContentView != null) {
            mRootLayout.addView(mContentView);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public View getRootLayout() {
        return mRootLayout;
    }

    public void showContent() {
        show(mContentView);
    }

    public void showError() {
        if (mErrorView == null) {
            mErrorView = mBuilder.errorLayoutResId != 0 ? inflate(mBuilder.errorLayoutResId) : defaultErrorView();
            bindErrorActions(mErrorView);
            mRootLayout.addView(mErrorView);
        }
        show(mErrorView);
    }

    private void show(View visible) {
        for (int i = 0; i < mRootLayout.getChildCount(); i++) {
            View child = mRootLayout.getChildAt(i);
            child.setVisibility(child == visible ? View.VISIBLE : View.GONE);
        }
    }

    private View inflate(int layoutResId) {
        return LayoutInflater.from(mBuilder.context).inflate(layoutResId, mRootLayout, false);
    }

    private View defaultErrorView() {
        TextView text = new TextView(mBuilder.context);
        text.setText("加载失败，点击重试");
        text.setGravity(Gravity.CENTER);
        text.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return text;
    }

    private void bindErrorActions(View errorView) {
        View retry = mBuilder.errorLayoutResId != 0 && mBuilder.errorRetryViewId != 0
                ? errorView.findViewById(mBuilder.errorRetryViewId) : errorView;
        if (retry != null) {
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBuilder.onRetryListener != null) {
                        mBuilder.onRetryListener.onRetry();
                    }
                }
            });
        }
        View back = mBuilder.errorBackId != 0 ? errorView.findViewById(mBuilder.errorBackId) : null;
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBuilder.onBackListener != null) {
                        mBuilder.onBackListener.onBack();
                    }
                }
            });
        }
    }

    public static final class Builder {
        private final Context context;
        private int contentLayoutResId;
        private int errorLayoutResId;
        private int errorRetryViewId;
        private int errorBackId;
        private OnRetryListener onRetryListener;
        private OnBackListener onBackListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder contentView(int layoutResId) {
            contentLayoutResId = layoutResId;
            return this;
        }

        /**
         * The layout id is dropped and no loading view is ever built, unlike the library's
         * builder, which keeps it for the loading state.
         */
        public Builder loadingView(int layoutResId) {
            return this;
        }

        public Builder errorView(int layoutResId) {
            errorLayoutResId = layoutResId;
            return this;
        }

        public Builder errorRetryViewId(int viewId) {
            errorRetryViewId = viewId;
            return this;
        }

        public Builder errorBackId(int viewId) {
            errorBackId = viewId;
            return this;
        }

        public Builder onRetryListener(OnRetryListener listener) {
            onRetryListener = listener;
            return this;
        }

        public Builder onBackListener(OnBackListener listener) {
            onBackListener = listener;
            return this;
        }

        public StateLayoutManager build() {
            return new StateLayoutManager(this);
        }
    }
}
