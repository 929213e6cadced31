/*
 * A Tencent X5 WebView that adds a two-way JS bridge, H5 geolocation, a thin top progress bar,
 * file choosing and load callbacks, each turned on by its own setSupport method. The constructor
 * installs InnerClient and InnerChromeClient on the engine. The public client setters only store
 * the caller's clients, and the inner clients forward to them after doing their own work. Page
 * calls arrive through NativeBridge and are posted to dispatchMessage, while native calls and
 * replies leave through sendToPage. Hosts must pass onActivityResult to processResult for file
 * choosing to finish.
 */
package com.android.yunhu.health.module.core.widget.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.android.yunhu.health.module.core.widget.webview.jsbridge.BridgeHandler;
import com.android.yunhu.health.module.core.widget.webview.jsbridge.CallBackFunction;
import com.mapleslong.utils.log.MPLog;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * X5 WebView：JS 桥、H5 定位、顶部进度条、文件选择和加载回调。
 * 调用方设置的 WebViewClient/WebChromeClient 被包在内部的 client 里，所以这些功能不受影响。
 *
 * JS 桥协议：页面调用 window.YHBridgeNative.send(JSON)；JSON 为 {handlerName, data, callbackId}
 * （页面发起调用）或 {responseId, responseData}（页面回复原生调用）。原生通过
 * YHJSBridge._handleMessageFromNative(JSON) 把消息交给页面，页面加载完成时注入 YHJSBridge。
 */
public class X5WebView extends WebView {

    /**
     * This is the request code for the picker started by startFileChooser, and processResult
     * ignores any other code.
     */
    public static final int REQUEST_CHOOSE_FILE = 10101;
    private static final String NATIVE_NAME = "YHBridgeNative";
    /**
     * This is the page-side bridge, and its early return makes a second injection into the same
     * page do nothing. A page call that passes a callback gets an id such as js_cb_1, which stays
     * in cbs until a message with that responseId arrives. A native call finds its handler in hs
     * and replies only if it carried a callbackId.
     */
    private static final String JS_BRIDGE = "(function(){if(window.YHJSBridge)return;"
            + "var cbs={},hs={},seq=0;"
            + "function send(m){window." + NATIVE_NAME + ".send(JSON.stringify(m));}"
            + "window.YHJSBridge={"
            + "callHandler:function(n,d,cb){var m={handlerName:n,data:d};"
            + "if(cb){m.callbackId='js_cb_'+(++seq);cbs[m.callbackId]=cb;}send(m);},"
            + "registerHandler:function(n,h){hs[n]=h;},"
            + "_handleMessageFromNative:function(m){"
            + "if(m.responseId){var f=cbs[m.responseId];delete cbs[m.responseId];if(f)f(m.responseData);return;}"
            + "var h=hs[m.handlerName];if(h)h(m.data,function(r){"
            + "if(m.callbackId)send({responseId:m.callbackId,responseData:r});});}};"
            + "document.dispatchEvent(new Event('YHJSBridgeReady'));})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    /**
     * Holds native callbacks that are waiting for a page reply. dispatchMessage removes each one
     * on its first reply, so a repeated reply with the same id finds nothing.
     */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    /**
     * Used when no handler is registered under the name the page sent.
     */
    private BridgeHandler defaultHandler;
    /**
     * This counter only grows, so ids within one view never repeat. The first call with a callback
     * gets native_cb_1.
     */
    private long callbackSeq;
    private boolean jsBridge;
    private boolean h5Location;
    private ProgressBar progressBar;
    private LoadListener loadListener;
    private WebViewClient userClient;
    private WebChromeClient userChromeClient;
    private Activity chooserActivity;
    private Fragment chooserFragment;
    private ValueCallback<Uri[]> filePathCallback;
    private ValueCallback<Uri> uploadMessage;

    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        getSettings().setDomStorageEnabled(true);
        if (userClient == null) userClient = new WebViewClient();
        if (userChromeClient == null) userChromeClient = new WebChromeClient();
        // Calls super so the engine receives the inner clients. The overridden setters below would
        // only store them as the caller's clients.
        super.setWebViewClient(new InnerClient());
        super.setWebChromeClient(new InnerChromeClient());
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // The client is only stored, and null becomes a plain default, so the inner clients can
        // forward without meeting null.
        userClient = client != null ? client : new WebViewClient();
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        userChromeClient = client != null ? client : new WebChromeClient();
    }

    /** Lets Kotlin callers use the horizontalScrollBarEnabled / verticalScrollBarEnabled properties. */
    public boolean getHorizontalScrollBarEnabled() {
        return isHorizontalScrollBarEnabled();
    }

    public boolean getVerticalScrollBarEnabled() {
        return isVerticalScrollBarEnabled();
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Enables JavaScript and exposes NativeBridge as window.YHBridgeNative. The page script itself
     * is injected later, in onPageFinished, and only while this flag is set.
     */
    public void setSupportJsBridge() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeBridge(), NATIVE_NAME);
        jsBridge = true;
    }

    /**
     * InnerChromeClient then grants location prompts itself, and they never reach the caller's
     * chrome client.
     */
    public void setSupportH5Location() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setGeolocationEnabled(true);
        h5Location = true;
    }

    public void setSupportHorizontalProgressBar() {
        if (progressBar != null) return;
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // Converts 2 dp to pixels with rounding. At density 3.0, 2 × 3 + 0.5 = 6.5, which
        // truncates to 6 px; at density 1.5 the result is 3 px.
        int height = (int) (2 * getResources().getDisplayMetrics().density + 0.5f);
        addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
    }

    public void setSupportChooseFile(Activity activity) {
        chooserActivity = activity;
        // Only one host is kept, so the last call of either overload wins.
        chooserFragment = null;
    }

    public void setSupportChooseFile(Fragment fragment) {
        chooserFragment = fragment;
        chooserActivity = null;
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        // A null handler is ignored, and registering a name again replaces the earlier handler.
        if (handler != null) handlers.put(handlerName, handler);
    }

    /**
     * 调用页面用 YHJSBridge.registerHandler 注册的方法，页面回复时回调 callback。
     */
    public void callHandler(String handlerName, String data, CallBackFunction callback) {
        try {
            JSONObject message = new JSONObject();
            message.put("handlerName", handlerName);
            // data is sent as a JSON string, so the page handler receives a string even when it
            // holds JSON text.
            if (data != null) message.put("data", data);
            if (callback != null) {
                // Without a callback no callbackId is sent, so the page's reply function sends
                // nothing back.
                String callbackId = "native_cb_" + (++callbackSeq);
                responseCallbacks.put(callbackId, callback);
                message.put("callbackId", callbackId);
            }
            sendToPage(message);
        } catch (JSONException e) {
            MPLog.e("callHandler " + handlerName + ": " + e);
        }
    }

    /**
     * 把文件选择结果交给页面，在宿主的 onActivityResult 里调用。
     */
    public void processResult(int requestCode, int resultCode, Intent intent) {
        // Only the chooser's request code is handled, so the host can pass every result through
        // here.
        if (requestCode != REQUEST_CHOOSE_FILE) return;
        // A picked file yields its URI. A cancel or a missing intent yields null, which still ends
        // the page's pending choice.
        Uri uri = resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(uri != null ? new Uri[]{uri} : null);
            filePathCallback = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(uri);
            uploadMessage = null;
        }
    }

    private void sendToPage(JSONObject message) {
        // The JSON text goes straight into the script as an object literal. Before the bridge is
        // injected, the leading check makes the call do nothing.
        evaluateJavascript("window.YHJSBridge&&YHJSBridge._handleMessageFromNative(" + message + ");", null);
    }

    /**
     * A non-empty responseId marks the page's reply to an earlier callHandler, whose callback is
     * removed and run. Anything else is a page call, routed by handlerName with defaultHandler as
     * the fallback, and dropped when neither exists. optString returns an empty string for a
     * missing key, and the emptiness checks treat that as absent.
     */
    private void dispatchMessage(String message) {
        try {
            JSONObject json = new JSONObject(message);
            String responseId = json.optString("responseId");
            if (!TextUtils.isEmpty(responseId)) {
                CallBackFunction callback = responseCallbacks.remove(responseId);
                if (callback != null) callback.onCallBack(valueOf(json, "responseData"));
                return;
            }
            BridgeHandler handler = handlers.get(json.optString("handlerName"));
            if (handler == null) handler = defaultHandler;
            if (handler == null) return;
            final String callbackId = json.optString("callbackId");
            // The reply function sends a response only when the page supplied a callbackId. A null
            // result is sent without responseData.
            handler.handler(valueOf(json, "data"), responseData -> {
                if (TextUtils.isEmpty(callbackId)) return;
                try {
                    JSONObject response = new JSONObject();
                    response.put("responseId", callbackId);
                    if (responseData != null) response.put("responseData", responseData);
                    sendToPage(response);
                } catch (JSONException e) {
                    MPLog.e("bridge response: " + e);
                }
            });
        } catch (JSONException e) {
            MPLog.e("bridge message: " + e);
        }
    }

    private static String valueOf(JSONObject json, String key) {
        // A missing key and JSON null both give null, and anything else becomes text: an object
        // {"a":1} becomes the string {"a":1}, and 5 becomes "5".
        Object value = json.opt(key);
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }

    private boolean startFileChooser(String acceptType) {
        // Returning false lets the chrome client fall back to the caller's own file chooser
        // handling.
        if (chooserActivity == null && chooserFragment == null) return false;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        if (chooserFragment != null) {
            // Starting from the fragment delivers the result to that fragment's onActivityResult,
            // which must then call processResult.
            chooserFragment.startActivityForResult(intent, REQUEST_CHOOSE_FILE);
        } else {
            chooserActivity.startActivityForResult(intent, REQUEST_CHOOSE_FILE);
        }
        return true;
    }

    /** 页面 JS 调用的入口，运行在 JS 线程，转到主线程处理 */
    private class NativeBridge {
        @JavascriptInterface
        public void send(final String message) {
            // Posting means dispatchMessage, and any handler it runs, work with the maps on the
            // main thread.
            post(() -> dispatchMessage(message));
        }
    }

    private class InnerClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return userClient.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return userClient.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            userClient.onPageStarted(view, url, favicon);
            if (loadListener != null) loadListener.onStart(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The script is injected at every page finish, because a new page starts without it,
            // and this happens before the caller's onPageFinished runs.
            if (jsBridge) evaluateJavascript(JS_BRIDGE, null);
            userClient.onPageFinished(view, url);
            if (loadListener != null) loadListener.onFinish(url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            userClient.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            userClient.onReceivedError(view, request, error);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            userClient.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    private class InnerChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            if (progressBar != null) {
                progressBar.setProgress(progress);
                progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
            }
            if (loadListener != null) loadListener.onProgress(progress);
            userChromeClient.onProgressChanged(view, progress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            userChromeClient.onReceivedTitle(view, title);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            if (h5Location) {
                // Allows location for the origin without retaining the choice, so the next prompt
                // is again granted here.
                callback.invoke(origin, true, false);
            } else {
                userChromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
            String[] types = params != null ? params.getAcceptTypes() : null;
            if (!startFileChooser(types != null && types.length > 0 ? types[0] : null)) {
                return userChromeClient.onShowFileChooser(view, callback, params);
            }
            // An earlier callback that is still pending gets null before it is replaced, so that
            // request is ended rather than lost.
            if (filePathCallback != null) filePathCallback.onReceiveValue(null);
            filePathCallback = callback;
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
            // This is the single-file chooser path, and it keeps its callback apart from the
            // multi-file one.
            if (!startFileChooser(acceptType)) {
                userChromeClient.openFileChooser(callback, acceptType, capture);
                return;
            }
            if (uploadMessage != null) uploadMessage.onReceiveValue(null);
            uploadMessage = callback;
        }
    }

    /**
     * onStart follows the caller's onPageStarted, and onProgress comes before the caller's
     * onProgressChanged. onFinish comes after bridge injection and after the caller's
     * onPageFinished.
     */
    public interface LoadListener {
        void onStart(String url);

        void onProgress(int progress);

        void onFinish(String url);
    }
}
