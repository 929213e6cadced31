/*
 * Hosts a web page in an X5 web view under the "/web/main" route. initView builds a
 * YHScrollWebView in code, wires the action bar, resolves mUrl through H5UrlConstant.parseUrl and
 * loads it. Load callbacks feed mCurrentUrl and ActionBarHelper, and a load error swaps the page
 * for about:blank and the error state. Requests for native features (photo upload, location,
 * payment status) arrive on SPConstant LiveData channels, and their results go back to the page
 * through YHBridgeHandler. The hardware back key, the action bar arrow and the error view's back
 * button all share doBack, which steps past the blank error page.
 */
package com.android.yunhu.cloud.cash.module.h5.view

import com.alibaba.android.arouter.facade.annotation.Route
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.android.yunhu.cloud.cash.module.h5.R
import com.android.yunhu.cloud.cash.module.h5.bridge.H5Container
import com.android.yunhu.cloud.cash.module.h5.bridge.YHBridgeHandler
import com.android.yunhu.cloud.cash.module.h5.injection.component.DaggerH5Component
import com.android.yunhu.cloud.cash.module.h5.injection.module.H5Module
import com.android.yunhu.cloud.cash.module.h5.view.actionbar.ActionBarHelper
import com.android.yunhu.cloud.cash.module.h5.viewmodel.H5ViewModel
import com.android.yunhu.cloud.cash.module.h5.viewmodel.H5ViewModelFactory
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.yunhu.health.lib.base.widget.statelayout.listener.OnBackListener
import com.android.yunhu.health.lib.utils.PermissionsUtil
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.yunhu.health.module.core.constant.H5Constant
import com.android.yunhu.health.module.core.constant.H5UrlConstant
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.module.core.widget.PromptBoxDialog
import com.android.yunhu.health.module.core.widget.webview.X5WebView
import com.jaeger.library.StatusBarUtil
import com.kongzue.dialog.listener.OnMenuItemClickListener
import com.kongzue.dialog.v2.BottomMenu
import com.kongzue.takephoto.TakePhotoUtil
import com.link.general_statelayout.StateLayoutManager
import com.link.general_statelayout.listener.OnRetryListener
import com.mapleslong.android.arch.lib.utils.ContextUtil
import com.mapleslong.utils.log.MPLog
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import java.io.File
import java.lang.ref.WeakReference

import javax.inject.Inject

import org.json.JSONObject

/**
 * Registered with ARouter under "/web/main"; mLayoutId defaults to h5_activity and is also used as
 * the content view when initStatusLayout builds the state layout.
 */
@Route(path = "/web/main")
class H5Activity(override var mLayoutId: Int = R.layout.h5_activity) : BaseMvvmActivity<H5ViewModel>(), H5Container {

    @JvmField
    var mUrl: String? = ""

    /**
     * Last finished URL other than about:blank; doBack checks it for "tabbar/index" to decide
     * whether to close the activity outright.
     */
    var mCurrentUrl: String? = ""

    /**
     * Loaded after a load error so that the failed page is replaced; onFinish ignores this value,
     * and doBack steps back over it.
     */
    val blankPage = "about:blank"

    /**
     * Created in initView; every method that touches it, including onDestroy and onActivityResult,
     * assumes initView has already run.
     */
    lateinit var webView: YHScrollWebView

    lateinit var mActionBarHelper: ActionBarHelper

    private lateinit var bridgeHandler: YHBridgeHandler

    /**
     * Stays null until the first H5_UPLOAD_IMAGE event, when initPhotoUtil creates it.
     */
    var takePhotoUtil: TakePhotoUtil? = null

    /**
     * Created on the first getHandler call and reused after that.
     */
    var aliPayHandler: AliPayHandler? = null

    @Inject
    lateinit var h5Factory: H5ViewModelFactory

    /**
     * Dagger fills h5Factory here; getViewModel reads it, so that call fails with an uninitialized
     * lateinit if it runs before this injection.
     */
    override fun initInject() {
        DaggerH5Component.builder()
            .h5Module(H5Module())
            .build()
            .injectActivity(this)
    }

    override fun initView() {
        // Keeps the keyboard hidden on entry and resizes the window when it appears, so page
        // inputs stay visible above it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Built with the context from ContextUtil rather than this activity, then added to
        // webViewContainer to fill its width and height.
        webView = YHScrollWebView(ContextUtil.get(), null)
        val params =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        findViewById<LinearLayout>(R.id.webViewContainer).addView(webView, params)
        mActionBarHelper = ActionBarHelper(
            this,
            findViewById<FrameLayout>(R.id.webViewActionBar),
            findViewById<View>(R.id.actionBarPlaceholder)
        )
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(ContextUtil.get(), android.R.color.white))
        RouterUtil.inject(this)

        // Order matters here: the URL is parsed before initWeb loads it, and initWeb's callbacks
        // use mActionBarHelper, which is created just above.
        initCommonParams()
        initWeb()

        showContentAtOnce()

        initActionBarEvent()
    }

    /**
     * Sets TakePhotoUtil's static options (single choice, JPEG compressed at quality 90, at most
     * 1080x1920) before getting the instance, then routes picked photos to the view model's
     * upload.
     */
    private fun initPhotoUtil() {
        TakePhotoUtil.ALLOW_MULTIPLE = false//选择照片是否多选
        TakePhotoUtil.COMPRESSED_PICS = true//图片是否压缩
        TakePhotoUtil.DEFAULT_QUALITY = 90//压缩质量
        TakePhotoUtil.DEFAULT_MAX_WIDTH = 1080//缩略图最大宽度
        TakePhotoUtil.DEFAULT_MAX_HEIGHT = 1920//缩略图最大高度
        TakePhotoUtil.DEFAULT_PIC_TYPE = Bitmap.CompressFormat.JPEG//选择照片格式

        takePhotoUtil = TakePhotoUtil.getInstance(this)
        takePhotoUtil?.setReturnPhoto(object : TakePhotoUtil.ReturnPhoto {
            override fun onGetPhotos(selectImagePaths: Array<out String>?) {
                // Only the first selected path is uploaded, which matches ALLOW_MULTIPLE being
                // false; a null array does nothing.
                selectImagePaths?.let {
                    mViewModel?.uploadImage(File(it[0]))
                }
            }

            override fun onError(e: Exception?) {
                e?.printStackTrace()
                this@H5Activity.showToast("照片处理失败")
            }
        })
    }

    /**
     * 初始化公共参数：解析页面地址
     */
    private fun initCommonParams() {
        // A null or empty mUrl skips parsing and is left unchanged for initWeb.
        if (TextUtils.isEmpty(mUrl)) {
            return
        }
        // The isEmpty check above guarantees mUrl is non-null at this !!.
        mUrl = H5UrlConstant.parseUrl(mUrl!!)
    }

    /**
     * 初始化web
     */
    private fun initWeb() {
        // Turns on the bridge, H5 location and the horizontal progress bar; scroll bars are turned
        // off on both the view and its X5 extension, which may be null.
        webView.setSupportJsBridge()
        webView.setSupportH5Location()
        webView.setSupportHorizontalProgressBar()
        webView.horizontalScrollBarEnabled = false
        webView.verticalScrollBarEnabled = false
        webView.x5WebViewExtension?.setHorizontalScrollBarEnabled(false)
        webView.x5WebViewExtension?.setVerticalScrollBarEnabled(false)
        // Receives this activity; onActivityResult later hands every result to
        // webView.processResult.
        webView.setSupportChooseFile(this)
        // Only on API 21 and 22 does the web view render with a software layer instead of
        // hardware.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        webView.setLoadListener(object : X5WebView.LoadListener {
            override fun onStart(url: String) {
            }

            override fun onProgress(progress: Int) {
            }

            override fun onFinish(url: String) {
                // Blank-page loads are ignored, so mCurrentUrl and the action bar config keep
                // describing the last real page.
                if (blankPage != url) {
                    mCurrentUrl = url
                    mActionBarHelper.handlerConfig(url)
                }
            }
        })

        webView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // tel: links are never loaded: the user confirms in a dialog, CALL_PHONE is
                // checked, and only then does ACTION_CALL dial the URL as given; returning true
                // stops the web view from handling it.
                if (url?.startsWith("tel:") == true) {
                    PromptBoxDialog.DialogBuilder.create(this@H5Activity)
                        .setContent("是否允许拨打电话咨询？")
                        .setSure(getString(R.string.base_ok))
                        .setCancel(getString(R.string.base_cancel))
                        .setListener(object : PromptBoxDialog.PromptBoxDialogListener {
                            override fun sure() {
                                PermissionsUtil.getInstance()
                                    .checkPermissions(
                                        this@H5Activity,
                                        arrayOf(Manifest.permission.CALL_PHONE),
                                        object : PermissionsUtil.IPermissionsResult {
                                            override fun forbidPermissions() {
                                                showToast("没有权限拨打电话，请授权后再试")
                                            }

                                            override fun passPermissions() {
                                                startActivity(Intent(Intent.ACTION_CALL, Uri.parse(url)))
                                            }
                                        })
                            }

                            override fun cancel() {
                            }
                        })
                        .build()
                        .show()
                    return true
                }
                // Every other URL falls through to the default X5 handling.
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Only main-frame failures replace the page; a failed image or script request
                // leaves the page in place.
                if (request?.isForMainFrame == true) run {
                    webView.loadUrl(blankPage)
                    showError()
                }
            }

            // This overload carries no frame information, so any error it reports replaces the
            // page with about:blank and shows the error state.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                webView.loadUrl(blankPage)
                showError()
            }

            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
            }
        })

        webView.setWebChromeClient(object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // A null title leaves the action bar title unchanged.
                title?.let { mActionBarHelper.setTitle(it) }
            }
        })

        // bridgeHandler stays unset until this line runs, yet the observers in initViewObservable
        // and AliPayHandler call into it.
        bridgeHandler = YHBridgeHandler(this)
        webView.setDefaultHandler(bridgeHandler)

        // Only a null mUrl shows the error state; an empty string is still passed to loadUrl.
        if (mUrl == null) {
            showError()
        } else {
            webView.loadUrl(mUrl.toString())
            MPLog.d(mUrl)
        }
    }

    private fun initActionBarEvent() {
        // The back icon goes through doBack, while the close icon below finishes the activity
        // whatever the history holds.
        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            doBack()
        }
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            finish()
        }
    }

    /**
     * Example: with history [A, B, about:blank] at index 2, goBackOrForward(-2) lands on A,
     * skipping the blank page and the entry just before it.
     */
    private fun doBack() {
        if (mCurrentUrl?.contains("tabbar/index") == true) { //判断是否是在主页，如果在就直接finish
            finish()
        } else {
            if (webView.url == blankPage) { //判断当前页是否是空白页
                var historyLists = webView.copyBackForwardList()
                // currentIndex counts from 0, so a value of at least 2 means two earlier entries
                // exist to jump over; at index 0 or 1 the activity closes instead.
                if (historyLists.currentIndex >= 2) {
                    webView.goBackOrForward(-2)
                } else {
                    finish()
                }
            } else {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    finish()
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed here so the default finish does not run; doBack chooses between
        // web history and closing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            doBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Every result is offered to both the web view (file choosing) and TakePhotoUtil (camera
        // and gallery); neither call is filtered by requestCode here.
        webView.processResult(requestCode, resultCode, intent)
        //回调照相返回
        TakePhotoUtil.getInstance(this)
            .onActivityResult(requestCode, resultCode, intent)
    }

    override fun onDestroy() {
        // Stops loading and detaches the web view's children before destroying it, all before the
        // base class teardown.
        webView.stopLoading()
        webView.removeAllViewsInLayout()
        webView.removeAllViews()
        webView.destroy()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val url = intent?.extras?.getString("url")
        // A non-empty "url" extra takes priority over the intent's data URI; if both are absent,
        // the current page stays.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url)
            return
        }
        intent?.let {
            if (it.data != null) {
                webView.loadUrl(it.data!!.toString())
            }
        }
    }

    override fun onNetworkChange(isNetConnect: Boolean) {
    }

    override fun getViewModel(): H5ViewModel {
        // Uses the injected h5Factory; ViewModelProviders returns the same H5ViewModel for this
        // activity on later calls.
        return ViewModelProviders.of(this, h5Factory).get(H5ViewModel::class.java)
    }

    override fun initStatusLayout() {
        // Wraps mLayoutId with loading and error views; in the error layout, tvReload fires
        // onRetry and tvGoBack fires onBack.
        val managerBuilder = StateLayoutManager.newBuilder(this)
            .contentView(mLayoutId)
            .loadingView(R.layout.layout_loading)
            .errorView(R.layout.h5_layout_error)
            .errorBackId(R.id.tvGoBack)
            .errorRetryViewId(R.id.tvReload)

        managerBuilder.onRetryListener(object : OnRetryListener {
            override fun onRetry() {
                // Shows the content again and moves back one history entry, away from the
                // about:blank page that onReceivedError loaded; with no history it only reveals
                // the content.
                showContentAtOnce()
                if (webView.canGoBack()) {
                    webView.goBack()
                }
            }
        })
        managerBuilder.onBackListener(object : OnBackListener {
            override fun onBack() {
                // Shows the content first, then applies the normal doBack rules.
                showContentAtOnce()
                doBack()
            }

            override fun onClose() {}

        })
        mStatusLayoutManager = managerBuilder.build()
    }

    override fun scrollTop(top: Boolean) {

    }

    override fun loadData() {
    }

    override fun initViewObservable() {
        // On each upload request the photo helper is set up once; while H5Constant.uploadImageBean
        // is non-null, a menu offers the camera (index 0, needs CAMERA) or the gallery (index 1,
        // needs READ_EXTERNAL_STORAGE).
        SPConstant.LiveData.H5_UPLOAD_IMAGE.observe(this, Observer {
            if (takePhotoUtil == null) {
                initPhotoUtil()
            }
            if (H5Constant.uploadImageBean != null) {
                BottomMenu.show(this, arrayListOf("拍照", "相册"), OnMenuItemClickListener { _, index ->
                    when (index) {
                        0 -> {
                            PermissionsUtil.getInstance().checkPermissions(this,
                                arrayOf(Manifest.permission.CAMERA), object : PermissionsUtil.IPermissionsResult {
                                    override fun passPermissions() {
                                        takePhotoUtil?.doOpenCamera()
                                    }

                                    override fun forbidPermissions() {
                                        ToastUtil.showShortSafe("没有权限去读取照片文件，请允许权限再进行操作")
                                    }
                                })
                        }
                        1 -> {
                            PermissionsUtil.getInstance().checkPermissions(this,
                                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                                object : PermissionsUtil.IPermissionsResult {
                                    override fun passPermissions() {
                                        takePhotoUtil?.doOpenGallery()
                                    }

                                    override fun forbidPermissions() {
                                        ToastUtil.showShortSafe("没有权限去读取照片文件，请允许权限再进行操作")
                                    }
                                })
                        }
                    }
                })
            }

        })
        // Each location result is sent to the page as JSON, and putOpt leaves out any null field;
        // JSON errors are swallowed, and locationBean is then cleared so the same value is not
        // sent twice.
        SPConstant.LiveData.H5_GET_INFORMATION_LOCATION_RETURN.observe(this,
            Observer {
                if (H5Constant.locationBean != null) {
                    try {
                        val json = JSONObject()
                        json.putOpt("address", H5Constant.locationBean?.address)
                        json.putOpt("address_code", H5Constant.locationBean?.adCode)
                        json.putOpt("lng", H5Constant.locationBean?.lng)
                        json.putOpt("lat", H5Constant.locationBean?.lat)
                        json.putOpt("province", H5Constant.locationBean?.province)
                        json.putOpt("city", H5Constant.locationBean?.city)
                        json.putOpt("district", H5Constant.locationBean?.district)
                        bridgeHandler.setLocationInformation(json.toString())
                    } catch (e: Exception) {
                    }
                    H5Constant.locationBean = null
                }
            })
        mViewModel?.liveUploadImageSuc?.observe(this, Observer<String?> { data -> //图片上传成功后回传给H5
            data?.let { bridgeHandler.imgBack(it) }
        })

        SPConstant.LiveData.WX_PAY_STATUS.observe(this, Observer {
            // Status 2 triggers shopRefJs once; it is then set to 4, so when this observer fires
            // again for that change it does not repeat the call.
            if (it!=null&&it == 2) {
                bridgeHandler.shopRefJs()
                SPConstant.LiveData.WX_PAY_STATUS.value = 4
            }
        })

    }

    override fun getH5Activity(): Activity = this

    /**
     * Creates one AliPayHandler on first use and returns that same instance after that.
     */
    override fun getHandler(): Handler {
        if (aliPayHandler == null) {
            aliPayHandler = AliPayHandler(this)
        }
        return aliPayHandler!!
    }

    override fun getH5WebView(): YHScrollWebView {
        return webView
    }

    companion object {

        /**
         * Handler() with no Looper argument binds to the looper of the thread that creates it; the
         * weak reference keeps pending messages from holding a finished activity.
         */
        class AliPayHandler(activity: H5Activity) : Handler() {

            private var weakReference = WeakReference<H5Activity>(activity)

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when {
                    // Does nothing if the activity is gone; what -1 needs msg.obj to be a String
                    // for the toast, and other codes are ignored.
                    msg.what == 0 -> { //成功
                        weakReference.get()?.bridgeHandler?.shopRefJs()
                    }
                    msg.what == -1 -> { //失败
                        ToastUtil.showShort(msg.obj as String)
                    }
                }
            }
        }
    }
}
