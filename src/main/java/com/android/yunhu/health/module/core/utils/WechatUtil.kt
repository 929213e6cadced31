/*
 * Wraps the WeChat Open SDK for login, payment, mini program launch and web-page sharing. One
 * shared IWXAPI, built from the application context, serves login, pay and mini program. Sharing
 * builds its own IWXAPI inside sendReq. Every entry point checks isWXAppInstalled and otherwise
 * shows a "WeChat not installed" toast. Sharing is asynchronous: shareWeb loads the image with
 * Glide or falls back to a bundled icon. That bitmap is then scaled to a 200x200 thumbnail before
 * the request is sent.
 */
package com.android.yunhu.health.module.core.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.view.View

import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.yunhu.health.module.core.R
import com.android.yunhu.health.module.core.bean.WechatPayBean
import com.android.yunhu.health.module.core.constant.H5UrlConstant
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.mapleslong.android.arch.lib.utils.ContextUtil
import com.mapleslong.utils.log.MPLog
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.json.JSONObject

object WechatUtil {
    /**
     * Built once, when the object is first accessed, from the application context supplied by
     * ContextUtil.
     */
    val api: IWXAPI = WXAPIFactory.createWXAPI(ContextUtil.get(), "YOUR_WECHAT_APP_ID")

    /**
     * 微信登录
     */
    fun wxLogin(context: Context) {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // State is echoed back with the auth response, so the receiver can match it against the
        // package name.
        req.state = context.packageName
        if (api.isWXAppInstalled) {
            api.sendReq(req)
        } else {
            ToastUtil.showShort("亲，您还没有安装微信哦！")
        }
    }

    /**
     * 微信支付
     */
    fun wxPay(params: WechatPayBean) {
        // The app id is registered before every payment request; login and mini program launch
        // send without registering here.
        api.registerApp("YOUR_WECHAT_APP_ID")
        var payReq = PayReq()
        if (api.isWXAppInstalled) {
            payReq.appId = params.appId
            payReq.partnerId = params.partnerId
            payReq.prepayId = params.prePayId
            payReq.packageValue = params.packageStr
            payReq.nonceStr = params.nonceStr
            payReq.timeStamp = params.timeStamp
            payReq.sign = params.paySign
            api.sendReq(payReq)
        } else {
            ToastUtil.showShort("亲，您还没有安装微信哦！")
        }

    }

    /**
     * Maps lowercase WeChat keys onto the bean; optString turns missing keys into empty fields
     * instead of throwing.
     */
    fun wxPay(jsonObject: JSONObject) {
        val appId = jsonObject.optString("appid")
        val nonceStr = jsonObject.optString("noncestr")
        val outTradeNo = jsonObject.optString("out_trade_no")
        val packageStr = jsonObject.optString("package")
        val partnerId = jsonObject.optString("partnerid")
        val sign = jsonObject.optString("sign")
        val prepayId = jsonObject.optString("prepayid")
        val timestamp = jsonObject.optString("timestamp")
        val bean = WechatPayBean("", appId, nonceStr, outTradeNo, packageStr, partnerId, sign, prepayId, "", timestamp)
        MPLog.d("转换后：" + bean.toJson())
        wxPay(bean)
    }

    /**
     * 启动微信小程序
     *
     * @param path 跳转路径
     */
    fun wechatMiniProgram(path: String) {
        val req = WXLaunchMiniProgram.Req()
        req.userName = "gh_e08bb84a63f9" // 小程序原始 ID
        req.path = path // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        if (api.isWXAppInstalled) {
            // The debug flag chooses the preview build of the mini program, and otherwise the
            // release build.
            if (H5UrlConstant.ISDEBUG){
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW // 可选打开 开发版，体验版和正式版
            }else{
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 可选打开 开发版，体验版和正式版
            }
            api.sendReq(req)
        } else {
            ToastUtil.showShort("亲，您还没有安装微信哦！")
        }
    }

    /**
     * 微信分享网页
     */
    fun wechatShare(view: View, shareUrl: String, title: String, desc: String, imageUrl: String) {
        // Shares to a chat session, always through the application context rather than the view's
        // context.
        shareWeb(ContextUtil.get(), view, shareUrl, title, desc, imageUrl, SendMessageToWX.Req.WXSceneSession)
    }

    /**
     * 微信分享网页到朋友圈
     */
    fun wechatCircleShare(view: View, shareUrl: String, title: String, desc: String, imageUrl: String) {
        // Same as wechatShare, but the scene is the timeline.
        shareWeb(ContextUtil.get(), view, shareUrl, title, desc, imageUrl, SendMessageToWX.Req.WXSceneTimeline)
    }

    /**
     * scene 分别为： WXSceneSession 为会话，WXSceneTimeline 为朋友圈 ， WXSceneFavorite 为微信 收藏夹。
     */
    private fun shareWeb(context: Context, view: View, shareUrl: String, title: String, desc: String, imageUrl: String,
                         scene: Int) {
        val webpage = WXWebpageObject()
        webpage.webpageUrl = shareUrl
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = desc
        try {
            // Both callbacks end in sendReq, so a share is attempted whether or not the image
            // loads; the fallback is the bundled share icon.
            Glide.with(context).asBitmap().load(imageUrl).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    sendReq(context, view, msg, resource, scene)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    sendReq(context, view, msg, BitmapFactory.decodeResource(ContextUtil.get().resources,
                            R.drawable.icon_for_wechat_share), scene)
                }
            })
        } catch (e: Exception) {
            // An exception thrown while setting up the load sends the bundled icon at once, so no
            // share is lost.
            e.printStackTrace()
            val bmp = BitmapFactory.decodeResource(ContextUtil.get().resources,
                    R.drawable.icon_for_wechat_share)
            sendReq(context, view, msg, bmp, scene)
        }

    }

    /**
     * 将图片缩放为 200x200 的缩略图
     */
    private fun createBitmapThumbnail(bitMap: Bitmap): Bitmap {
        // Each axis is scaled separately, so the output is always exactly 200x200; for example,
        // 800x400 scales by 0.25 and 0.5, which changes the aspect ratio.
        val width = bitMap.width
        val height = bitMap.height
        val newWidth = 200f
        val newHeight = 200f
        // 计算缩放比例
        val scaleWidth = newWidth / width
        val scaleHeight = newHeight / height
        // 取得想要缩放的matrix参数
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        // The last argument turns on bilinear filtering for a smoother downscale.
        return Bitmap.createBitmap(bitMap, 0, 0, width, height, matrix, true);
    }


    internal fun sendReq(context: Context, view: View, msg: WXMediaMessage, thumbBmp: Bitmap, scene: Int) {
        // Replaces any thumbnail already set on msg with the scaled copy.
        msg.setThumbImage(createBitmapThumbnail(thumbBmp))
        val req = SendMessageToWX.Req()
        // Current milliseconds act as the transaction id, which tells successive share requests
        // apart.
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        req.scene = scene
        // A new IWXAPI is built per share from the given context, separate from the shared api
        // field.
        val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        if (api.isWXAppInstalled) {
            api.sendReq(req)
        } else {
            ToastUtil.showShort("亲，您还没有安装微信哦！")
        }

    }
}
