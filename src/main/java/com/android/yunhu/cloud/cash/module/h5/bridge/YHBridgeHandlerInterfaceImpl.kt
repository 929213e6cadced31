/*
 * Carries out the native side of the calls that web pages make through the JS bridge, with one
 * override for each method of YHBridgeHandlerInterface. Each handler reads its fields from the
 * JSONObject with opt* getters, so a missing key gives a default ("", 0, false or null) instead of
 * an exception. Most of the work goes through h5Container.h5Activity: the handlers finish it, use
 * it as the permission host, or pass it with h5Container.handler to the Alipay call. Payment and
 * upload data move on through static holders on H5Constant and PayUtil and through values under
 * SPConstant.LiveData, which other code reads later.
 */
package com.android.yunhu.cloud.cash.module.h5.bridge

import android.Manifest
import android.text.TextUtils
import com.android.yunhu.cloud.cash.module.h5.view.H5Activity
import com.android.yunhu.health.lib.base.utils.AppExecutors
import com.android.yunhu.health.lib.utils.PermissionsUtil
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.yunhu.health.module.core.constant.H5Constant
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.yunhu.health.module.core.manager.AppServiceManager
import com.android.yunhu.health.module.core.utils.GlideDownUtil
import com.android.yunhu.health.module.core.utils.PayUtil
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.module.core.widget.webview.jsbridge.CallBackFunction
import org.json.JSONObject

/**
 * Describe:  JS调用Android接口实现类
 **/
class YHBridgeHandlerInterfaceImpl(val h5Container: H5Container) : YHBridgeHandlerInterface{
    override fun scrollTop(parameters: JSONObject?, function: CallBackFunction?) {
        // Null parameters return silently, and a missing "status" key reads as false, so the page
        // then gets scrollTop(false).
        parameters ?: return
        val status = parameters.optBoolean("status")
        h5Container.scrollTop(status)
    }

    override fun illegalLogin(parameters: JSONObject?, function: CallBackFunction?) {
        // Logout runs first and the login route opens next, so the current page is finished only
        // after the login screen has been started.
        AppServiceManager.instance.getUserService().logout()
        RouterUtil.navigation("/login/main")
        h5Container.h5Activity.finish()
    }

    override fun shopWxPay(parameters: JSONObject?, function: CallBackFunction?) {
        parameters ?: return
        // PAY_SOURCE is set before the branch, so both wxPay paths share it.
        PayUtil.PAY_SOURCE = 5
        //把支付业务参数使用静态变量保存
        val orderNumber = parameters.optString("order_number")
        // Example: {"order_number":"A1","type":2,"payment_price":"9.90","params":{...}} stores the
        // bean ("A1", 2, "9.90") and sends only the nested params. Without order_number, optString
        // gives "" and the whole object goes to wxPay, with the earlier payParamsBean left
        // unchanged.
        if (!TextUtils.isEmpty(orderNumber)){
            H5Constant.payParamsBean = H5Constant.PayParamsBean(orderNumber = orderNumber,payType = parameters.optInt("type"),price = parameters.optString("payment_price"))
            // optJSONObject returns null when "params" is absent or is not an object, and wxPay
            // then receives that null.
            val paramsJSONObject = parameters.optJSONObject("params")
            PayUtil.wxPay(paramsJSONObject)
            return
        }
        PayUtil.wxPay(parameters)
    }

    override fun shopAliPay(parameters: JSONObject?, function: CallBackFunction?) {
        parameters ?: return
        //有些支付宝是优化数是直接是data字段 类型为String。有些支付宝是优化数是直接是data字段 类型为JSONObject。
        val parameter = parameters.opt("data")
        var payment :String?=null
        if (parameter is JSONObject) {
            // With a "params" key, the order number comes from "order_number" and the pay string
            // from "params". Otherwise they come from "order_uni" and "parameter".
            if (parameter.has("params")) {
                val orderNumber = parameter.optString("order_number")
                H5Constant.payParamsBean = H5Constant.PayParamsBean(orderNumber = orderNumber,payType = parameter.optInt("type"),price = parameter.optString("payment_price"))
                payment = parameter.optString("params")

            } else {
                val orderNumber = parameter.optString("order_uni")
                H5Constant.payParamsBean = H5Constant.PayParamsBean(orderNumber = orderNumber,payType = parameter.optInt("type"),price = parameter.optString("payment_price"))
                payment = parameter.optString("parameter")
            }
        } else {
            // A plain string is itself the pay string, and no order details are kept.
            H5Constant.payParamsBean = null
            payment = parameter as String
        }
        PayUtil.PAY_SOURCE = 5
        PayUtil.aliPay(h5Container.h5Activity, h5Container.handler,payment?:"")
    }

    override fun goBack(parameters: JSONObject?, function: CallBackFunction?) {
        // Only an H5Activity host is finished. With any other h5Activity type this call does
        // nothing.
        if (h5Container.h5Activity is H5Activity) {
            h5Container.h5Activity.finish()
        }
    }

    override fun getLocationInformation(parameters: JSONObject?, function: CallBackFunction?) {
        // Fine and coarse location are requested together, and only passPermissions opens the
        // location page.
        PermissionsUtil.getInstance().checkPermissions(h5Container.h5Activity,arrayOf(Manifest.permission.ACCESS_FINE_LOCATION ,Manifest.permission.ACCESS_COARSE_LOCATION), object :PermissionsUtil.IPermissionsResult{
            override fun passPermissions() {
                RouterUtil.navigation("/web/getinformationlocation")
            }
            override fun forbidPermissions() {
                ToastUtil.showShortSafe("没有权限获取地理位置信息，请允许权限再进行操作")
            }
        })
    }

    override fun isLastPage(parameters: JSONObject?, function: CallBackFunction?) {
        if (h5Container.h5Activity is H5Activity) {
            h5Container.h5Activity.finish()
        }
    }

    override fun isPaymentStatus(parameters: JSONObject?, function: CallBackFunction?) {
        // Only a payment_status of 1 sets true. Any other value, a missing key or null parameters
        // gives false.
        PayUtil.isPaymentStatus = parameters?.optInt("payment_status") == 1
    }

    override fun returnHomePage(parameters: JSONObject?, function: CallBackFunction?) {
        if (h5Container.h5Activity is H5Activity) {
            h5Container.h5Activity.finish()
        }
    }

    override fun jumpAPP(parameters: JSONObject?, function: CallBackFunction?) {
        parameters?:return
        // A missing "nid" reads as "" and falls into the else branch.
        when (parameters.optString("nid")) {
            "paySuccess" -> {
                RouterUtil.navigation("/web/paysuccess")
                return
            }
            "shoppingCart" -> {
                // The shopping cart posts tab 2 and clears H5_LOAD_ROOT before the page finishes.
                SPConstant.LiveData.REDIRECT_TAB.value = 2
                SPConstant.LiveData.H5_LOAD_ROOT.value = null
                if (h5Container.h5Activity is H5Activity) {
                    h5Container.h5Activity.finish()
                }
                return
            }
            "homePage" -> {
                SPConstant.LiveData.REDIRECT_TAB.value = 0
                // An H5Activity host finishes and returns here without touching H5_LOAD_ROOT. Only
                // other hosts get the H5_LOAD_ROOT write.
                if (h5Container.h5Activity is H5Activity) {
                    h5Container.h5Activity.finish()
                    return
                }
                SPConstant.LiveData.H5_LOAD_ROOT.value = null
                return
            }
            else -> {
                SPConstant.LiveData.REDIRECT_TAB.value = 0
                if (h5Container.h5Activity is H5Activity) {
                    h5Container.h5Activity.finish()
                }
                return
            }
        }

    }

    override fun UploaderImg(parameters: JSONObject?, function: CallBackFunction?) {
        parameters?:return
        // The upload details go into a static holder, and "platform" reads as 0 when it is
        // missing.
        H5Constant.uploadImageBean = H5Constant.UploadImageBean(
            url = parameters.optString("url"),
            token = parameters.optString("token"),
            time = parameters.optString("time"),
            loginId = parameters.optString("login_id"),
            platform = parameters.optInt("platform")
        )
        // This is assigned after the bean is stored, so whatever reacts to this value finds the
        // new upload details already in place.
        SPConstant.LiveData.H5_UPLOAD_IMAGE.value = null
    }

    override fun saveImageToLocal(parameters: JSONObject?, function: CallBackFunction?) {
        parameters ?: return
        val imgUrl = parameters.optString("image_url")
        // An empty or missing image_url skips the permission request entirely.
        if (!TextUtils.isEmpty(imgUrl)){
            PermissionsUtil.getInstance().checkPermissions(h5Container.h5Activity,arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), object :PermissionsUtil.IPermissionsResult{
                override fun passPermissions() {
                    // The download runs on the networkIO executor, and the success toast shows
                    // only after downImage returns on that thread.
                    AppExecutors.getInstance().networkIO().execute {
                        GlideDownUtil.downImage(imgUrl)
                        ToastUtil.showLongSafe("保存成功")
                    }
                }
                override fun forbidPermissions() {
                    ToastUtil.showShortSafe("没有权限写入文件，请允许权限再进行操作")
                }
            })

        }
    }


}
