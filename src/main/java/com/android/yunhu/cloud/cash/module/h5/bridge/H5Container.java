package com.android.yunhu.cloud.cash.module.h5.bridge;

import android.app.Activity;
import android.os.Handler;

import com.android.yunhu.cloud.cash.module.h5.view.YHScrollWebView;

/**
 * The page hosting the H5 bridge. It gives bridge handlers the activity, a handler and the web
 * view.
 * Java, so Kotlin callers can read getH5Activity()/getHandler() as properties.
 */
public interface H5Container {

    Activity getH5Activity();

    Handler getHandler();

    YHScrollWebView getH5WebView();

    void scrollTop(boolean top);
}
