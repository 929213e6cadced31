/*
 * Builds the web page addresses the app opens, all but one rooted at a single host picked by the
 * ISDEBUG flag. Some route constants end in an open query value that the caller finishes. parseUrl
 * takes any such address and appends device, app version and key parameters. When the user service
 * reports a login, it also appends the user's session fields.
 */
package com.android.yunhu.health.module.core.constant

import com.android.yunhu.health.module.core.manager.AppServiceManager
import com.android.yunhu.health.module.core.network.interceptor.NetParamConstant
import com.android.yunhu.health.module.core.service.IUserService
import com.mapleslong.android.arch.lib.utils.AppUtil

class H5UrlConstant {
    companion object {
        val ISDEBUG = false
        /**
         * ISDEBUG is a fixed false, so every constant built on H5_BASE_URL uses the second host;
         * the choice is made once, when the companion is initialized.
         */
        val H5_BASE_URL = if (ISDEBUG)"https://static-daily.shop.example" else "https://static.shop.example"

        val REGISTER_AGREEMENT = "$H5_BASE_URL/mjkc-newMall/index.html#/registerAgreement"
        val SERVICE_AGREEMENT = "$H5_BASE_URL/mjkc-newMall/index.html#/serviceAgreement"
        val REGISTER = "$H5_BASE_URL/mhy-register/index.html#/register"
        val USER_AGREEMENT = "$H5_BASE_URL/mhy-register/index.html#/useragreement"
        val ABOUT = "$H5_BASE_URL/mhy-register/index.html#/about"
        val CLASSIFY = "$H5_BASE_URL/mjkb-mall/index.html#/classify"
        val SHOP_CAR = "$H5_BASE_URL/mjkb-mall/index.html#/shopCar"
        val GET_COUPON = "$H5_BASE_URL/mjkb-mall/index.html#/getCoupon"
        val MY_COUPON = "$H5_BASE_URL/mjkb-mall/index.html#/myCoupon"
        val MY_ACCOUNT = "$H5_BASE_URL/mjkb-mall/index.html#/myAccount"
        /**
         * Unlike the others, this address is complete on its own host and does not use
         * H5_BASE_URL; only code inside this companion can reassign it.
         */
        var ONLINE_SERVICE = "https://support-desk.example/im_client/?web_plugin_id=WEB_PLUGIN_ID&group_id=GROUP_ID&channel=%E8%A7%85%E5%81%A5%E5%BA%B7%E5%8C%BB%E7%96%97%E7%AB%AF%E6%88%91%E7%9A%84"
            private set
        val SHOP_SEARCH = "$H5_BASE_URL/mjkb-mall/index.html#/searcher"
        /**
         * Ends in an empty product_uni value, so callers append the product id before passing the
         * result to parseUrl.
         */
        val GOODS_DETAIL = "$H5_BASE_URL/mjkb-mall/index.html#/goodDetail?product_uni="
        val MESSAGE_LIST = "$H5_BASE_URL/mjkb-mall/index.html#/messageList"
        val COLLECTION = "$H5_BASE_URL/mjkb-mall/index.html#/mycollection"
        val RECHARGE = "$H5_BASE_URL/mjkb-mall/index.html#/recharge"
        val ORDER_LIST = "$H5_BASE_URL/mjkb-mall/index.html#/myorder?status="
        val REFUND_LIST = "$H5_BASE_URL/mjkb-mall/index.html#/refundList"
        val PURCHASE = "$H5_BASE_URL/mjkb-mall/index.html#/purchase"
        val MY_ADDRESS = "$H5_BASE_URL/mjkb-mall/index.html#/myaddress"
        val MY_SUPPLIER = "$H5_BASE_URL/mjkb-mall/index.html#/mysupplier"
        val CONTROL_SELLING = "$H5_BASE_URL/mjkb-mall/index.html#/controlSelling"
        val EINVOICE = "$H5_BASE_URL/mjkb-mall/index.html#/einvoice"
        val QUALITY_SINGLE = "$H5_BASE_URL/mjkb-mall/index.html#/qualitySingle"
        val HISTORY_VIEW = "$H5_BASE_URL/mjkb-mall/index.html#/myHistory"
        val SUPPLIER_DATA = "$H5_BASE_URL/mjkb-mall/index.html#/supplierData"
        val FIRST_CAMP_NEW = "$H5_BASE_URL/mjkb-mall/index.html#/firstcampNew"
        val AFTER_SALES_RULES = "$H5_BASE_URL/mjkb-mall/index.html#/afterSalesRules"
        val SERVICE_PROMISE = "$H5_BASE_URL/mjkb-mall/index.html#/servicePromise"
        val COMMON_PROBLEM = "$H5_BASE_URL/mjkb-mall/index.html#/commonProblem"
        val FEED_BACK = "$H5_BASE_URL/mjkb-mall/index.html#/feedback"
        val RED_PACKET_DETAIL = "$H5_BASE_URL/mjkb-mall/index.html#/redPacketDetail"

         fun parseUrl(url: String): String {
            // Picks the joiner by whether a '?' is already present: "base#/classify" gets
            // "?device_type=...", while GOODS_DETAIL plus "42" gets "&device_type=..."; theme_id
            // and source are fixed at 1.
            var url = (if (url.contains("?")) "$url&" else "$url?") + "device_type=" + NetParamConstant.deviceType + "&version=" + AppUtil.getVersionName() + "&theme_id=1&source=1&app_key=" + NetParamConstant.appKey + "&device_token=" + NetParamConstant.deviceToken
            val userService: IUserService = AppServiceManager.instance.getUserService()
            if (userService.isLogin()) {
                url += "&login_id=" + userService.userInfo?.username + "&token=" + userService.userInfo?.token + "&time=" + userService.userInfo?.time + "&account=" + userService.userInfo?.account
            }
            // An input ending in a bare '?', such as "page?", contains '?' and so gets '&' added,
            // giving "page?&device_type=..."; this collapses every '?&' back to '?'.
            if (url.contains("?&")){
                url = url.replace("?&","?")
            }
            return url
        }
    }
}
