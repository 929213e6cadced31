/*
 * Holds one settled sales record together with the payment ways used for it, as nested data
 * classes that each extend BaseBean.
 */
package com.android.yunhu.cloud.cash.module.recept.bean

import com.android.yunhu.health.module.core.bean.BaseBean

import java.util.ArrayList

/**
 * Both the record and the payment list are nullable, so either may be absent.
 */
data class SalesRecoredSettleBean(var sales_recored: SalesRecoredBean?,
    var payment_ways:ArrayList<PaymentWayBean>?):BaseBean(){

    /**
     * The id and every amount are nullable, but remark is a non-null String and must always be
     * supplied.
     */
    data class SalesRecoredBean(var id:Long?, var order_no:String?,
                                var pay_mode:String?,var original_amount:Double?,
                                var received_amount:Double?,var discount_price:Double?,
                                var wipe_amount:Double?,var pay_price:Double?,
                                var real_amount:Double?,var change_amount:Double?,var remark:String)
        :BaseBean()

    /**
     * Pairs an integer payment way code with its description and an optional integer sub-way.
     */
    data class PaymentWayBean(var payment_way: Int?, var payment_way_desc:String?,
                              var payment_sub_way:Int?):BaseBean()
}
