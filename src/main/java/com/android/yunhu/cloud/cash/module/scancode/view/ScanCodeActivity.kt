/*
 * Scans a barcode or QR code with the camera, or decodes one from an album image, and returns the
 * text to the caller, which opens the screen by the ARouter path /scancode/main. initInject builds
 * a Dagger component that fills scancodeFactory, and getViewModel needs that field. The preview
 * starts in onStart once the camera permission passes and stops in onStop. The album button opens
 * a one-image Matisse picker, and onActivityResult decodes the picked file. Both paths end in
 * onScanQRCodeSuccess, which vibrates, sets the result and finishes. Because mLayoutId has a
 * default, Kotlin also emits a no-argument constructor.
 */
package com.android.yunhu.cloud.cash.module.scancode.view

import com.alibaba.android.arouter.facade.annotation.Route
import android.Manifest
import android.app.Activity
import android.app.Service
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Vibrator
import android.view.View

import androidx.lifecycle.ViewModelProviders

import cn.bingoogolapple.qrcode.core.QRCodeView

import com.android.yunhu.cloud.cash.module.scancode.R
import com.android.yunhu.cloud.cash.module.scancode.injection.component.DaggerScanCodeComponent
import com.android.yunhu.cloud.cash.module.scancode.injection.module.ScanCodeModule
import com.android.yunhu.cloud.cash.module.scancode.viewmodel.ScanCodeViewModel
import com.android.yunhu.cloud.cash.module.scancode.viewmodel.ScanCodeViewModelFactory
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.yunhu.health.lib.utils.PermissionsUtil
import com.android.yunhu.health.lib.utils.PermissionsUtil.IPermissionsResult
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.yunhu.health.module.core.constant.SPConstant
import com.link.general_statelayout.StateLayoutManager
import com.mapleslong.utils.log.MPLog
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine

import kotlinx.android.synthetic.main.scancode_activity.*

import javax.inject.Inject

/**
 * ScanCodeActivity
 */
@Route(path = "/scancode/main")
class ScanCodeActivity(override var mLayoutId: Int = R.layout.scancode_activity) :
    BaseMvvmActivity<ScanCodeViewModel>(), QRCodeView.Delegate {

    /**
     * Flashlight state, false at start; it decides whether the next tap on btnOpenLight opens or
     * closes the light.
     */
    var isOpenLight = false
    //ViewModel 工厂构造器
    @Inject
    lateinit var scancodeFactory: ScanCodeViewModelFactory
    /**
     * Request code for the album picker; onActivityResult ignores results that carry any other
     * code.
     */
    val RC_CHOOSE_PHOTO = 100

    /**
     * Must run before getViewModel, which reads the lateinit scancodeFactory and would throw
     * UninitializedPropertyAccessException if it were unset. Each call builds a new component, so
     * its singletons belong to this activity instance.
     */
    override fun initInject() {
        //提供可实例化的注入器
        DaggerScanCodeComponent
            .builder()
            .scanCodeModule(ScanCodeModule())
            .build()
            .injectActivity(this)
    }

    override fun initView() {
        topBar.setTitle(getString(R.string.scancode_scan_top_title))
        topBar.setLeftImageButton(R.drawable.icon_back_arrow)
        topBar.setTitleColor(Color.WHITE)
        topBar.setBtnBackPressClickListener {
            finish()
        }
        topBar.setActionBarBackgroundColor(Color.TRANSPARENT)
        topBar.setTextTopRightColor(Color.WHITE)
        // The album button asks for camera and storage permission together. The picker opens only
        // when both pass, and its result comes back to onActivityResult under RC_CHOOSE_PHOTO.
        topBar.setTextTopRight(getString(R.string.scancode_album)) {
            PermissionsUtil.getInstance().checkPermissions(this, arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), object : IPermissionsResult {
                override fun passPermissions() {
                    Matisse.from(this@ScanCodeActivity)
                        .choose(MimeType.ofImage())
                        .showSingleMediaType(true)
                        .countable(false) //单选取消多选图标显示
                        .maxSelectable(1)
                        .theme(R.style.scancodeMatisseStyle)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f) // Scale of thumbnail size, [0.5f, 1.0f].
                        .imageEngine(GlideEngine())
                        .forResult(RC_CHOOSE_PHOTO)
                }

                override fun forbidPermissions() {
                    ToastUtil.showShort(getString(R.string.scancode_album_no_allow))
                }

            })
        }

        // 设置结果回调
        zxingview.setDelegate(this)
        // The flag and the label change only after the open or close call returns. If that call
        // throws, the exception is caught and both stay as they were, so they stay in step.
        btnOpenLight.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                try {
                    if (!isOpenLight) {
                        zxingview.openFlashlight()
                        btnOpenLight.text = getString(R.string.scancode_close_light)
                        isOpenLight = true
                    } else {
                        zxingview.closeFlashlight()
                        btnOpenLight.text = getString(R.string.scancode_open_light)
                        isOpenLight = false
                    }
                } catch (e: Exception) {
                }
            }

        })
    }

    /**
     * 显示扫码条码
     */
    override fun onStart() {
        super.onStart()
        // Preview starts here and stops in onStop, so it restarts whenever the screen becomes
        // visible again. It needs only the camera; a refusal leaves the camera off.
        PermissionsUtil.getInstance().checkPermissions(this, arrayOf(Manifest.permission.CAMERA), object : IPermissionsResult {
            override fun passPermissions() {
                zxingview.startCamera() // 打开后置摄像头开始预览，但是并未开始识别
                zxingview.startSpotAndShowRect() // 显示扫描框，并开始识别
            }

            override fun forbidPermissions() {

            }
        })
    }

    override fun onStop() {
        // Stops the preview started in onStart and runs before super.onStop. The ?. call skips it
        // if the view lookup gives null.
        zxingview?.stopCamera() // 关闭摄像头预览，并且隐藏扫描框
        super.onStop()
    }

    /**
     * 相册中扫描条码并解析显示
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes fall through and nothing is done.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            val paths: MutableList<String> = Matisse.obtainPathResult(data);
            // Only the first picked path is decoded, and an empty list does nothing. The decoded
            // text, or null, comes back through onScanQRCodeSuccess via the delegate set in
            // initView.
            paths.getOrNull(0)?.let { zxingview.decodeQRCode(it) }
        }
    }

    override fun getViewModel(): ScanCodeViewModel {
        // ViewModelProviders keeps one ScanCodeViewModel per activity across configuration
        // changes, and it uses the factory only when none exists yet.
        return ViewModelProviders.of(this, scancodeFactory).get(ScanCodeViewModel::class.java)
    }

    override fun initViewObservable() {
    }

    override fun initStatusLayout() {
        // The content view uses mLayoutId, so mLayoutId must be set before this to change the
        // layout.
        mStatusLayoutManager = StateLayoutManager.newBuilder(this).contentView(mLayoutId).build();
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
    }

    /**
     * 扫码解析返回结果
     * 
     * @param result
     */
    override fun onScanQRCodeSuccess(result: String?) {
        // A null result means nothing was decoded; a toast is shown and the activity stays open.
        if (result == null) {
            showToast("解析失败")
        } else {
            vibrate()
            // If anything in this block throws, the exception is dropped and the activity is not
            // finished.
            try {
                MPLog.d("解析code:" + result)
                // The caller gets RESULT_SCAN_CODE with the text in the "barcode" extra. The
                // starting intent is reused as the result data.
                setResult(SPConstant.RESULT_SCAN_CODE, this.intent.putExtra("barcode", result))
                finish()
            } catch (e: Exception) {

            }
        }
    }

    override fun onScanQRCodeOpenCameraError() {
        // A camera failure is only logged; nothing is shown to the user from here.
        MPLog.e("open camera fail")
    }

    /**
     * 震动提示
     */
    private fun vibrate() {
        // Vibrates once for 200 ms; Android needs the VIBRATE permission for this call.
        val vibrator: Vibrator = getSystemService(Service.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200);
    }

    override fun onNetworkChange(isNetConnect: Boolean) {
    }

    override fun loadData() {

    }

    /**
     * 回收
     */
    override fun onDestroy() {
        // Releases the scanner view and calls clearPermissonResult on PermissionsUtil before the
        // base class finishes destruction.
        zxingview?.onDestroy()
        PermissionsUtil.getInstance().clearPermissonResult();
        super.onDestroy()
    }

}
