/*
 * Declares the native side of each JavaScript call that YHBridgeHandler dispatches, one method per
 * function name. Each method receives the call's parameters object, which is null when the message
 * has none, along with the JS callback. The implementation may use that callback to answer the
 * page, since the dispatcher itself never replies.
 */
package com.android.yunhu.cloud.cash.module.h5.bridge

import com.android.yunhu.health.module.core.widget.webview.jsbridge.CallBackFunction

import org.json.JSONObject

interface YHBridgeHandlerInterface {
    fun goBack(parameters: JSONObject?, function: CallBackFunction?)
    fun scrollTop(parameters: JSONObject?, function: CallBackFunction?)
    fun illegalLogin(parameters: JSONObject?, function: CallBackFunction?)
    fun shopWxPay(parameters: JSONObject?, function: CallBackFunction?)
    fun shopAliPay(parameters: JSONObject?, function: CallBackFunction?)
    fun getLocationInformation(parameters: JSONObject?, function: CallBackFunction?)
    fun isLastPage(parameters: JSONObject?, function: CallBackFunction?)
    fun returnHomePage(parameters: JSONObject?, function: CallBackFunction?)
    fun isPaymentStatus(parameters: JSONObject?, function: CallBackFunction?)
    fun UploaderImg(parameters: JSONObject?, function: CallBackFunction?)
    fun saveImageToLocal(parameters: JSONObject?, function: CallBackFunction?)
    fun jumpAPP(parameters: JSONObject?, function: CallBackFunction?)
}
