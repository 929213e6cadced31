/*
 * Routes calls from the page's JavaScript to native code and pushes native results back to the
 * page. On construction it registers itself on the container's web view for twelve function names.
 * Each incoming message is parsed as JSON, and its "function" field selects the matching method of
 * a YHBridgeHandlerInterfaceImpl built for the same container. That method receives the
 * "parameters" object and the JS callback. The remaining methods call named JS handlers in the
 * other direction and ignore any reply.
 */
package com.android.yunhu.cloud.cash.module.h5.bridge

import android.text.TextUtils

import com.android.yunhu.cloud.cash.module.h5.constant.JSConstant
import com.android.yunhu.cloud.cash.module.h5.view.YHScrollWebView
import com.android.yunhu.health.module.core.widget.webview.jsbridge.BridgeHandler
import com.android.yunhu.health.module.core.widget.webview.jsbridge.CallBackFunction
import com.mapleslong.utils.log.MPLog

import org.json.JSONObject

class YHBridgeHandler(container: H5Container): BridgeHandler {

    /**
     * The same container supplies both the web view and the interface implementation, so both act
     * on one page.
     */
    var container: H5Container = container

    //webView
    var webView: YHScrollWebView = container.getH5WebView()

    //接口实现
    var interfaceImpl = YHBridgeHandlerInterfaceImpl(container)

    /**
     * Each name handled in the when of handler is registered here with this object. Adding a JS
     * function therefore needs both a registration and a branch.
     */
    init {
        webView.registerHandler(JSConstant.goBack, this)
        webView.registerHandler(JSConstant.scrollTop, this)
        webView.registerHandler(JSConstant.illegalLogin, this)
        webView.registerHandler(JSConstant.shop_wxPay, this)
        webView.registerHandler(JSConstant.shop_aliPay, this)
        webView.registerHandler(JSConstant.getLocationInformation, this)
        webView.registerHandler(JSConstant.isLastPage, this)
        webView.registerHandler(JSConstant.returnHomePage, this)
        webView.registerHandler(JSConstant.isPaymentStatus, this)
        webView.registerHandler(JSConstant.UploaderImg, this)
        webView.registerHandler(JSConstant.saveImageToLocal, this)
        webView.registerHandler(JSConstant.jumpAPP, this)
    }

    override fun handler(data: String?, function: CallBackFunction?) {
        MPLog.d("js callBack Native====$data")
        // Malformed JSON, or any exception thrown by an interface method, is logged, and the JS
        // callback gets no answer.
        try {
            // Null or empty data is skipped, and the callback is never answered.
            if (!TextUtils.isEmpty(data)) {
                val jsonObject = JSONObject(data!!)
                val funName = jsonObject.optString("function")
                // optJSONObject gives null when "parameters" is absent or is not an object, and
                // that null is passed on to the interface method as is.
                val params = jsonObject.optJSONObject("parameters")
                val bean = BridgeBean(funName, interfaceImpl, params)
                // A name that matches no branch runs nothing and sends no reply.
                when (bean.function) {
                    JSConstant.goBack -> bean.handlerInterface.goBack(bean.parameters, function)
                    JSConstant.scrollTop -> bean.handlerInterface.scrollTop(bean.parameters, function)
                    JSConstant.illegalLogin -> bean.handlerInterface.illegalLogin(bean.parameters, function)
                    JSConstant.shop_wxPay -> bean.handlerInterface.shopWxPay(bean.parameters, function)
                    JSConstant.shop_aliPay -> bean.handlerInterface.shopAliPay(bean.parameters, function)
                    JSConstant.getLocationInformation -> bean.handlerInterface.getLocationInformation(bean.parameters, function)
                    JSConstant.isLastPage -> bean.handlerInterface.isLastPage(bean.parameters, function)
                    JSConstant.returnHomePage -> bean.handlerInterface.returnHomePage(bean.parameters, function)
                    JSConstant.isPaymentStatus -> bean.handlerInterface.isPaymentStatus(bean.parameters, function)
                    JSConstant.UploaderImg -> bean.handlerInterface.UploaderImg(bean.parameters, function)
                    JSConstant.saveImageToLocal -> bean.handlerInterface.saveImageToLocal(bean.parameters, function)
                    JSConstant.jumpAPP -> bean.handlerInterface.jumpAPP(bean.parameters, function)
                }
            }
        } catch (e: Exception) {
            // The exception stops here, so one failing call does not affect later messages.
            MPLog.e("js callBack Native failed: $e")
        }
    }

    /**
     * Calls the JS handler named by JSConstant.refJs with no data. The empty lambda discards
     * whatever the page returns.
     */
    fun refJs() {
        webView.callHandler(JSConstant.refJs, null) { }
    }

    fun shopRefJs() {
        webView.callHandler(JSConstant.shopRef, null) { }
    }

    /**
     * Passes data to the JSConstant.searcher handler as its payload, unchanged. Any response is
     * dropped.
     */
    fun searcher(data: String?) {
        webView.callHandler(JSConstant.searcher, data) { }
    }

    /**
     * Sends data to the JSConstant.imgBack handler, ignoring the page's reply.
     */
    fun imgBack(data: String?) {
        webView.callHandler(JSConstant.imgBack, data) { }
    }

    /**
     * Hands result to the JSConstant.setLocationInformation handler. The reply is discarded like
     * the others.
     */
    fun setLocationInformation(result: String?) {
        webView.callHandler(JSConstant.setLocationInformation, result) {}
    }
}
