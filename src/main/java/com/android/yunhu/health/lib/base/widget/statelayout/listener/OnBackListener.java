/*
 * Callback for the error page with two separate actions, back and close.
 */
package com.android.yunhu.health.lib.base.widget.statelayout.listener;

/**
 * 错误页返回按钮（errorBackId）的点击回调
 */
public interface OnBackListener {

    void onBack();

    void onClose();
}
