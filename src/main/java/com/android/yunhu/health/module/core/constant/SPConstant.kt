/*
 * Collects shared keys and state grouped by concern: process-wide observable holders that let
 * screens signal each other, weak handles to the order and cart web views, pay type codes,
 * argument keys for trade flow screens, location keys with a default city, and activity request
 * codes and stored setting keys. Every holder sits in a companion object, so the process has one
 * instance of each.
 */
package com.android.yunhu.health.module.core.constant

import androidx.lifecycle.MutableLiveData
import com.android.yunhu.health.lib.base.app.mvvm.livedata.SafeMutableLiveData
import com.android.yunhu.health.lib.base.app.mvvm.livedata.SingleLiveEvent
import com.tencent.smtt.sdk.WebView
import java.lang.ref.WeakReference

class SPConstant {
    class LiveData {
        companion object {
            /**
             * A plain mutable field, not observable, that starts at -1 until some code assigns a
             * pay reason.
             */
            var PAY_REASON = -1
            val WX_PAY_STATUS = MutableLiveData<Int>()
            val LOCATION_CHANGED: MutableLiveData<Boolean?> = MutableLiveData()

            /**
             * 业务账单跳转变量
             */
            val REDIRECT_TAB_BUSINESS_BILL: MutableLiveData<Boolean?> = MutableLiveData()

            // 跳转到哪个tab
            val REDIRECT_TAB: MutableLiveData<Int?> = MutableLiveData()

            //首页加载根路由的时候通知首页重新请求
            val H5_LOAD_ROOT = MutableLiveData<Void?>()
            /**
             * From here on the holders use the base library's SingleLiveEvent and
             * SafeMutableLiveData instead of MutableLiveData, which keeps its last value and hands
             * it to each new observer.
             */
            val TOGGLE_TAB = SingleLiveEvent<Boolean?>()
            val H5_UPLOAD_IMAGE = SingleLiveEvent<Void?>()
            val H5_GET_INFORMATION_LOCATION_RETURN = SingleLiveEvent<Void?>()
            val MESSAGE_ARRIVED = SingleLiveEvent<Void?>()
            val CART_INCREASE = SafeMutableLiveData<String?>()
            val HOME_SUB_ITEM = SafeMutableLiveData<String?>()
        }
    }

    class H5Fragment {
        companion object {
            val VIEW_TYPE_ORDER = 0
            var VIEW_TYPE_CART = 1
                private set
            /**
             * These are weak references, so keeping a web view here does not stop it being
             * collected; get() returns null once it is gone, so callers must check for that.
             */
            var orderWebView: WeakReference<WebView>? = null
            var cartWebView: WeakReference<WebView>? = null
        }
    }

    class PayType {
        companion object {
            /**
             * Pay type codes run from 1 to 5, with 99 for any other method.
             */
            const val PAY_TYPE_CARD = 1
            const val PAY_TYPE_WEIXIN = 2
            const val PAY_TYPE_ALIPAY = 3
            const val PAY_TYPE_YUE = 4 //余额支付
            const val PAY_TYPE_XIANJIN = 5
            const val PAY_TYPE_OTHER = 99
        }
    }

    class TradeFlowArg {
        companion object {
            const val ARG_ORDER_NO = "orderno"
            const val ARG_PRICE_STR = "price_str"
            const val ARG_ORDER_REFUND_NO = "order_refundno"
            const val ARG_RECEPT_CREATE_TIME = "recept_create_time"
            const val ARG_RECEPT_TYPE = "recept_type"
            const val ARG_OPT_TYPE = "recept_opt_type"

        }
    }

    class Location {
        companion object {
            const val LAT = "lat"
            const val LNG = "lng"
            const val CITY_CODE = "city_code"
            const val CITY_NAME = "city_name"
            const val PROVINCE_CODE = "province_code"
            /**
             * The default city name and code go together as a pair.
             */
            const val DEFAULT_CITY_NAME = "杭州市"
            const val DEFAULT_CITY_CODE = "330100"
        }
    }

    companion object {
        const val AUTH = "AUTH"
        /**
         * Request and result codes pair one apart, 9000 with 9001 and 9010 with 9011; every code
         * here is distinct, so results can be told apart.
         */
        const val REQUEST_SCAN_CODE = 9000
        const val RESULT_SCAN_CODE = 9001
        const val REQUEST_SCAN_GOOD_CODE = 9002
        const val REQUEST_SCAN_SHOP_CODE = 9003
        const val REQUEST_SEARCH_GOODS_CODE = 9020
        const val REQUEST_SCAN_ORDER_CODE = 9030

        // 处方单发药，关联数字处方
        const val REQUEST_RELATE_CODE = 9010
        const val RESULT_RELATE_CODE = 9011

        const val KEY_HOME_MODULE_ITEM = "home_module_item"
        const val KEY_HOME_PAGE = "home_page"
        const val KEY_ENV = "debug_env"
        const val KEY_DEV_ENV_ADDRESS = "dev_env_address"
        const val UMESSAGE = "UMESSAGE"
        const val IS_FIRST_INSTALL = "IS_FIRST_INSTALL"
        const val IS_LOGIN = "IS_LOGIN"
        const val SPLASH_PAGE_AD = "SPLASH_PAGE_AD"
        const val SPLASH_PAGE_LINK = "SPLASH_PAGE_LINK"
        const val MESSAGE_TIME_LIMIT = 60
    }
}
