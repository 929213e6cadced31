/*
 * Receives one bridge reply as a string, which may be null.
 */
package com.android.yunhu.health.module.core.widget.webview.jsbridge;

/**
 * JS 桥调用的结果回调。
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
