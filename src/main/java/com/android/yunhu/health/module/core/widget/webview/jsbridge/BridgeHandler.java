package com.android.yunhu.health.module.core.widget.webview.jsbridge;

/**
 * 处理页面通过 JS 桥发来的调用；function 用来把结果回传给页面。
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
