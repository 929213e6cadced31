/*
 * Carries the arguments of a pay request: the order, an Int payment way, an optional payment code,
 * the amount, an optional cash breakdown and a remark. The companion constants are Int codes of
 * the same type as payment_way.
 */
package com.android.yunhu.cloud.cash.module.recept.bean.parmas

import com.android.yunhu.health.module.core.bean.BaseBean

data class PayParams(var order_id: String
                     , var payment_way: Int
                     , var payment_code: String?
                     , var pay_price: Long
                     , var cash_pay: CashPay?
                     , var remark: String?): BaseBean() {
    companion object {
        const val PAY_TYPE_CARD = 1
        const val PAY_TYPE_WEIXIN = 2
        const val PAY_TYPE_ALIPAY = 3
        const val PAY_TYPE_YUE = 4
        const val PAY_TYPE_XIANJIN = 5
        const val PAY_TYPE_OTHER = 99
    }

    /**
     * Both amounts are nullable, so either may be left unset.
     */
    data class CashPay(var change: Long?, var collection: Long?): BaseBean()
}
