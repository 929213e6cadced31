/*
 * Starts Alipay and WeChat payments from order data supplied by the server. Alipay runs on a
 * background executor and reports back through the caller's Handler. WeChat either opens a mini
 * program page or calls native pay, depending on a JSON flag. The companion also holds
 * process-wide mutable flags that other code sets and reads.
 */
package com.android.yunhu.health.module.core.utils

import android.app.Activity
import android.os.Handler
import android.os.Message
import com.alipay.sdk.app.PayTask
import com.android.yunhu.health.lib.base.utils.AppExecutors
import org.json.JSONObject

class PayUtil {

    companion object {
        var UPGRADE_PAY = false
        var TOP_UP = false //ali支付充值
        var ENABLE_PROGRAM = false
        var SCAN_PAY = false //扫码支付
        var MAIL_PAY = false //邮费支付
        var FOR_THE_PAYMENT = false //代缴费支付
        var PAY_SOURCE = 0
        var WECHAT_TOP_UP = 0
        var isPaymentStatus = false //true支付成功

        /**
         * The result arrives as a Message on the handler's thread: what 0 on success, -1
         * otherwise, with the memo text as obj.
         */
        fun aliPay(activity: Activity, handler: Handler, info: String) {
            val payRunnable = Runnable {
                val alipay = PayTask(activity)
                // payV2 blocks until the user finishes, which is why it runs on the networkIO
                // executor.
                val result = alipay.payV2(info, true)
                val msg = Message.obtain()
                // Only status "9000" counts as success; any other value, or a missing key, takes
                // the -1 branch.
                if("9000" == result["resultStatus"]) {
                    msg.what = 0
                    msg.obj = result["memo"]
                } else {
                    msg.what = -1
                    msg.obj = result["memo"]
                }
                handler.sendMessage(msg)
            }
            AppExecutors.getInstance().networkIO().execute(payRunnable)

        }

        fun wxPay(jsonObject: JSONObject) {

            // A missing applet_pay reads as 0 and goes to native pay; 1 passes the raw parameter
            // string into the mini program path.
            if (jsonObject.optInt("applet_pay") == 1){
                WechatUtil.wechatMiniProgram("pages/payb/index?pay_info="+ jsonObject.optString("parameter"))
            }else{
                var dataJson = jsonObject
                // Unwraps a nested parameter object when present, otherwise the whole object is
                // passed on.
                if (dataJson.has("parameter")) {
                    dataJson = dataJson.optJSONObject("parameter")
                }
                WechatUtil.wxPay(dataJson)
            }
        }
    }

}
