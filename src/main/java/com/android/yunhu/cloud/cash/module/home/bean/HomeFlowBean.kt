/*
 * Wraps a nullable ArrayList of PayFlowInfo records and a string total; every record field is a
 * nullable var, so entries can be edited after construction.
 */
package com.android.yunhu.cloud.cash.module.home.bean

import com.android.yunhu.health.module.core.bean.BaseBean

data class HomeFlowBean(var pay_flow_info_response_list:ArrayList<PayFlowInfo>?,
                        val total:String?,):BaseBean(){
    data class PayFlowInfo(var order_id:Long?,
                           var order_refund_id:Long?,
                           var operate_type:Int?,
                           var pay_type:Int?,
                           var price:Long?,
                           var gmt_create:Long?,):BaseBean()
}
