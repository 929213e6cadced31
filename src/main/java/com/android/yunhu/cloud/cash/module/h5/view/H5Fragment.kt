/*
 * Shows a web page in an X5 WebView inside a pull-to-refresh layout and switches its header and
 * refresh behaviour between two root pages (classify and shopping cart) and any other sub-page.
 * initParam reads the title, URL and view type; initView builds the WebView and wires scrolling
 * and refresh; initWeb installs the clients and the JS bridge and makes the first load, so
 * initParam must run first. Each finished page load stores mCurrentUrl, which isRootView,
 * isClassify and isShopCar read to pick root or sub-page mode. The fragment shares state through
 * SPConstant LiveData (tab toggle, reload requests, pay status) and through weak WebView
 * references that releaseWebView clears.
 */
package com.android.yunhu.cloud.cash.module.h5.view

import com.alibaba.android.arouter.facade.annotation.Route
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.android.yunhu.cloud.cash.module.h5.R
import com.android.yunhu.cloud.cash.module.h5.bridge.H5Container
import com.android.yunhu.cloud.cash.module.h5.bridge.YHBridgeHandler
import com.android.yunhu.cloud.cash.module.h5.injection.component.DaggerH5Component
import com.android.yunhu.cloud.cash.module.h5.injection.module.H5Module
import com.android.yunhu.cloud.cash.module.h5.viewmodel.H5ViewModel
import com.android.yunhu.cloud.cash.module.h5.viewmodel.H5ViewModelFactory
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmFragment
import com.android.yunhu.health.lib.base.widget.statelayout.listener.OnBackListener
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.yunhu.health.module.core.constant.H5UrlConstant
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.yunhu.health.module.core.constant.SPConstant.LiveData
import com.android.yunhu.health.module.core.widget.MeMedicalRefreshHeader
import com.android.yunhu.health.module.core.widget.webview.X5WebView
import com.link.general_statelayout.StateLayoutManager
import com.link.general_statelayout.listener.OnRetryListener
import com.mapleslong.android.arch.lib.utils.ContextUtil
import com.mapleslong.utils.log.MPLog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import java.lang.ref.WeakReference

import javax.inject.Inject

/**
 * Implements H5Container, so the bridge handler and the file chooser reach the activity, the
 * WebView, the message Handler and scrollTop through this fragment.
 */
@Route(path = "/web/fragment")
class H5Fragment(override var layoutId: Int = R.layout.h5_fragment) : BaseMvvmFragment<H5ViewModel>(), H5Container {

    /**
     * Set by initInject, which must run before getViewModel reads it.
     */
    @Inject
    lateinit var h5Factory: H5ViewModelFactory
    /**
     * Assigned in initWeb; onHiddenChanged, the LiveData observers and AliPayHandler call
     * shopRefJs on it, and reading a lateinit before assignment throws.
     */
    private lateinit var bridgeHandler: YHBridgeHandler

    /**
     * Compared in initView with the order and cart view types; it stays null only when arguments
     * carry no bundle, and a bundle without "viewType" gives 0.
     */
    private var mViewType: Int? = null

    /**
     * The non-null assertion throws if this is called while mActivity is null.
     */
    override fun getH5Activity(): Activity {
        return mActivity!!
    }

    /**
     * Shown only when no bundle is passed; a bundle without "title" sets it to an empty string.
     */
    private var mTitle = "标题"
    /**
     * initCommonParams rewrites this with H5UrlConstant.parseUrl, and reloadRootView loads it, so
     * it serves as the root address.
     */
    private var mUrl: String? = "about:blank"

    private var webView: YHScrollWebView? = null
    /**
     * Reads the nested bundle stored under "bundle", not the arguments themselves; a missing
     * string key yields "".
     */
    override fun initParam() {
        val bundle = arguments?.getBundle("bundle")
        bundle?.let {
            mTitle = it.getString("title", "")
            mUrl = it.getString("url", "")
            mViewType = it.getInt("viewType")
        }
    }


    /**
     * Sub-page mode: shows the back arrow, sets TOGGLE_TAB to false and turns off pull-to-refresh,
     * since a refresh reloads the root URL.
     */
    private fun showLeft() {
        requireView().findViewById<ImageView>(R.id.imgBack).visibility = View.VISIBLE
        LiveData.TOGGLE_TAB.value = false
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
    }

    /**
     * Root mode also resets isTop, so the classify page can refresh until the page reports through
     * scrollTop that it has scrolled away.
     */
    private fun hideLeft() {
        requireView().findViewById<ImageView>(R.id.imgBack).visibility = View.GONE
        LiveData.TOGGLE_TAB.value = true
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
        isTop = true
    }


    /**
     * Written by scrollTop and hideLeft; the scroll boundary decider reads it only on the classify
     * page.
     */
    private var isTop = true
    @SuppressLint("JavascriptInterface", "ClickableViewAccessibility")
    override fun initView() {


        showContentAtOnce()
        // Built with the context from ContextUtil.get() and added at full size to
        // webViewContainer.
        webView = YHScrollWebView(ContextUtil.get(), null)
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        requireView().findViewById<LinearLayout>(R.id.webViewContainer).addView(webView, layoutParams)
        // Any back history turns refresh off; otherwise it is on only at the top, e.g. y = 0
        // enables it and y = 120 disables it.
        webView?.setOnYHScrollChanged(object : YHScrollWebView.OnYHScrollChanged {
            override fun onScroll(x: Int, y: Int, oldX: Int, oldY: Int) {
                if (webView != null && webView?.canGoBack() == true) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
                } else {
                    when {
                        y <= 0 -> requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
                        else -> requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
                    }
                    MPLog.d("top$y")
                }
            }
        })


        // Works together with setEnableRefresh: the cart page may always refresh, the classify
        // page only while isTop is true, any other page never; load-more is always off.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setScrollBoundaryDecider(object : ScrollBoundaryDecider {
            override fun canRefresh(content: View?): Boolean {
                return if (isShopCar()) {
                    true
                } else isClassify() && isTop
            }

            override fun canLoadMore(content: View?): Boolean {
                return false
            }
        })
        // activity!! throws if the fragment is detached at this point.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshHeader(MeMedicalRefreshHeader(activity!!, false))
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // A pull reloads the root URL, not the current page.
                reloadRootView()
            }
        })

        // Falls back to colour 0 when mActivity is null.
        requireView().findViewById<FrameLayout>(R.id.webViewActionBar).setBackgroundColor(mActivity?.resources?.getColor(R.color.white)
                ?: 0)
        requireView().findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvTitle).text = mTitle
        requireView().findViewById<ImageView>(R.id.imgBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                doBack()
            }
        })
        requireView().findViewById<ImageView>(R.id.imgClose).visibility = View.GONE
        // Starts in root mode before any page has finished; onFinish corrects it once mCurrentUrl
        // is known.
        hideLeft()
        // Must come before initWeb so that the first loadUrl uses the parsed URL.
        initCommonParams()
        initWeb()
        initActionBarEvent()
        // Publishes the WebView through shared weak references for the order or cart view type;
        // releaseWebView clears them again.
        if (mViewType == SPConstant.H5Fragment.VIEW_TYPE_ORDER) {
            SPConstant.H5Fragment.orderWebView = WeakReference<WebView>(webView!!)
        } else if (mViewType == SPConstant.H5Fragment.VIEW_TYPE_CART) {
            SPConstant.H5Fragment.cartWebView = WeakReference<WebView>(webView!!)
        }
    }

    private fun initActionBarEvent() {
    }

    /**
     * Created on the first getHandler call and reused afterwards.
     */
    var aliPayHandler: AliPayHandler? = null
    /**
     * Returns the same instance each time; it holds this fragment only through a weak reference.
     */
    override fun getHandler(): Handler {
        aliPayHandler ?: kotlin.run {
            aliPayHandler = AliPayHandler(this)
        }

        return aliPayHandler!!
    }

    /**
     * An empty or null URL is left unchanged.
     */
    private fun initCommonParams() {
        if (TextUtils.isEmpty(mUrl)) {
            return
        }
        mUrl = H5UrlConstant.parseUrl(mUrl!!)

    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun initWeb() {

        webView?.setSupportJsBridge()
        webView?.setSupportH5Location()
        webView?.isHorizontalScrollBarEnabled = false
        webView?.isVerticalScrollBarEnabled = false
        webView?.x5WebViewExtension?.setHorizontalScrollBarEnabled(false)
        webView?.x5WebViewExtension?.setVerticalScrollBarEnabled(false)
        webView?.setSupportChooseFile(this)
        // Software rendering is used only on API 21 and 22.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            webView?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }


        // onFinish is the only place mCurrentUrl changes, so root checks reflect the last finished
        // page; it also ends any running refresh animation.
        webView?.setLoadListener(object : X5WebView.LoadListener {
            override fun onFinish(url: String?) {
                mCurrentUrl = url
                if (isRootView()) {
                    hideLeft()
                } else {
                    showLeft()
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            }

            override fun onStart(url: String?) {
            }

            override fun onProgress(progress: Int) {
            }
        })

        webView?.setWebViewClient(object : WebViewClient() {
            // Only logs the URL; the super call leaves the loading to the WebView.
            override fun shouldOverrideUrlLoading(p0: WebView?, p1: String?): Boolean {
                MPLog.d("H5Fragment utl === $p1")
                return super.shouldOverrideUrlLoading(p0, p1)
            }

            // Only main-frame failures show the error layout; failed subresources are ignored.
            override fun onReceivedError(p0: WebView?, p1: WebResourceRequest?, p2: WebResourceError?) {
                super.onReceivedError(p0, p1, p2)
                p1?.run {
                    if (isForMainFrame) {
                        showError()
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                    }
                }
            }

            // This callback carries no request, so every reported failure shows the error layout.
            override fun onReceivedError(p0: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(p0, errorCode, description, failingUrl)
                showError()
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            }

            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
            }
        })
        webView?.setWebChromeClient(object : WebChromeClient() {
            // A title reported by the page replaces mTitle in the header.
            override fun onReceivedTitle(p0: WebView?, p1: String?) {
                super.onReceivedTitle(p0, p1)
                p1?.run {
                    requireView().findViewById<TextView>(R.id.tvTitle).text = this
                }
            }
        })
        // The handler is attached before the first load, so bridge calls from the page always find
        // it.
        bridgeHandler = YHBridgeHandler(this)
        webView?.setDefaultHandler(bridgeHandler)
        // An empty string still goes to loadUrl; only null shows the error layout.
        if (mUrl == null) {
            showError()
        } else {
            webView?.loadUrl(mUrl!!.trim())
            MPLog.d(mUrl)
        }
    }


    override fun initInject() {
        DaggerH5Component
                .builder()
                .h5Module(H5Module())
                .build()
                .injectFragment(this)
    }

    /**
     * The factory supplies the ViewModel, scoped to this fragment.
     */
    override fun getViewModel(): H5ViewModel {
        return ViewModelProviders.of(this, h5Factory).get(H5ViewModel::class.java)
    }

    override fun initStatusLayout() {
        mStatusLayoutManager = StateLayoutManager.newBuilder(mActivity!!)
                .contentView(layoutId)
                .loadingView(R.layout.layout_loading)
                .errorView(R.layout.h5_layout_error)
                .errorBackId(R.id.tvGoBack)
                .errorRetryViewId(R.id.tvReload)
                .onRetryListener(object : OnRetryListener {
                    // Retry goes back one history step when possible; with no history it only
                    // shows the content again.
                    override fun onRetry() {
                        showContentAtOnce()
                        if (webView?.canGoBack() == true) {
                            webView?.goBack()
                        }
                    }
                })
                .onBackListener(object : OnBackListener {
                    // Back from the error layout uses the same root and sub-page rules as the
                    // header arrow.
                    override fun onBack() {
                        showContentAtOnce()
                        doBack()
                    }

                    override fun onClose() {
                    }
                })
                .build()
    }

    override fun onDestroyView() {
        releaseWebView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        releaseWebView()
        super.onDestroy()
    }

    /**
     * Runs from both onDestroyView and onDestroy. The second call does nothing, because webView is
     * null by then. A shared weak reference is cleared only when it holds this fragment's WebView.
     * The view is detached from its parent before destroy, and failures are swallowed.
     */
    private fun releaseWebView() {
        // On a second call webView is null, so neither reference equals it unless that reference
        // is already empty.
        if (SPConstant.H5Fragment.cartWebView?.get() == webView) SPConstant.H5Fragment.cartWebView?.clear()
        if (SPConstant.H5Fragment.orderWebView?.get() == webView) SPConstant.H5Fragment.orderWebView?.clear()
        webView?.run {
            try {
                // The WebView is removed from its parent before destroy; the parent is cast to
                // ViewGroup.
                webView?.parent?.run {
                    (webView?.parent as ViewGroup).removeView(webView)
                }
                webView?.stopLoading()
                webView?.removeAllViewsInLayout()
                webView?.removeAllViews()
                webView?.destroy()
                // From here on getH5WebView throws, because it asserts non-null.
                webView = null
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Throws before initView and after releaseWebView.
     */
    override fun getH5WebView(): YHScrollWebView {
        return webView!!
    }

    /**
     * Called from the page side; it sets the isTop flag that the classify page's refresh check
     * reads.
     */
    override fun scrollTop(top: Boolean) {
        isTop = top
    }

    /**
     * On a root page it only resets root mode and stays put. On a sub-page it goes back if there
     * is history, reloads the root if there is none, and finishes only when webView is null.
     */
    private fun doBack() {
        if (isRootView()) {
            hideLeft()
        } else {
            when {
                webView?.canGoBack() == true -> webView?.goBack()
                webView != null && !webView?.canGoBack()!! -> reloadRootView()
                else -> finish()
            }
        }
    }

    /**
     * When the fragment becomes visible again, a sub-page is replaced by the root page, and on a
     * root page the bridge refreshes it with shopRefJs.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden.not()) {
            if (isRootView().not()) {
                reloadRootView()
            } else {
                bridgeHandler.shopRefJs()
            }
        }
    }

    /**
     * Loads the parsed root URL. On a root page it then forces a reload through JavaScript, so the
     * current URL still fetches fresh content; on a sub-page that script would run in the sub-page
     * and cancel the root load.
     */
    private fun reloadRootView() {
        webView?.loadUrl(mUrl)
        if (isRootView()) webView?.loadUrl("javascript:window.location.reload( true )")
    }


    /**
     * On a root page it clears the history, so canGoBack becomes false and the root acts as the
     * bottom of the stack for doBack and the scroll listener; any exception counts as a sub-page.
     */
    private fun isRootView(): Boolean {
        return try {

            (isClassify() || isShopCar()).apply {
                if (this && webView?.canGoBack() == true) {
                    webView?.clearHistory()
                }
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Starts as "", so both root checks are false until the first page finishes.
     */
    private var mCurrentUrl: String? = ""
    private fun isClassify(): Boolean {
        // Matches by path alone: H5_BASE_URL is removed from CLASSIFY, so if CLASSIFY is the base
        // followed by path P, any URL containing P counts, including one with a query string.
        return mCurrentUrl?.contains(H5UrlConstant.CLASSIFY.replace(H5UrlConstant.H5_BASE_URL, "")) == true

    }

    /**
     * Same substring rule as isClassify, applied to SHOP_CAR.
     */
    private fun isShopCar(): Boolean {
        return mCurrentUrl?.contains(H5UrlConstant.SHOP_CAR.replace(H5UrlConstant.H5_BASE_URL, "")) == true
    }

    override fun onNetworkChange(isNetConnect: Boolean) {
    }

    /**
     * Observers follow the fragment's own lifecycle. Any H5_LOAD_ROOT value reloads the root; a
     * pay status of 2 refreshes the page once and is then set to 4, so a later delivery of the
     * same value does not repeat the refresh.
     */
    override fun initViewObservable() {
        LiveData.H5_LOAD_ROOT.observe(this, Observer {
            reloadRootView()
        })

        LiveData.WX_PAY_STATUS.observe(this, Observer {
            if (it == 2) {
                bridgeHandler.shopRefJs()
                LiveData.WX_PAY_STATUS.value = 4
            }
        })
    }


    companion object {
        /**
         * The no-argument Handler uses the looper of the thread that creates it. what 0 calls
         * shopRefJs if the fragment still exists, and what -1 shows msg.obj, which must be a
         * String, as a toast.
         */
        class AliPayHandler(h5Fragment: H5Fragment) : Handler() {
            private var weakReference = WeakReference<H5Fragment>(h5Fragment)
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == 0) {
                    weakReference.get()?.run {
                        bridgeHandler.shopRefJs()
                    }
                } else if (msg.what == -1) {
                    ToastUtil.showShort(msg.obj as String)
                }
            }

        }
    }


}
