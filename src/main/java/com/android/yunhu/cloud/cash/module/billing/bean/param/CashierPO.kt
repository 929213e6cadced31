/*
 * Carries a checkout request: seller, purchaser details, prescription fields and item lines. Every
 * optional field defaults to null except prescription_status, which starts at "0";
 * item_add_request_list has no default, so callers must always pass it.
 */
package com.android.yunhu.cloud.cash.module.billing.bean.param

data class CashierPO(
    var seller_id: Long? = null,
    var seller: String? = null,
    var purchaser_name: String? = null,
    var purchaser_card: String? = null,
    var purchaser_mobile: String? = null,
    var purchaser_address: String? = null,
    var purchaser_sex: Int? = null,
    var purchaser_age: Int? = null,
    var purchaser_prescription: String? = null,
    var prescription_status: String = "0",
    var sales_item_gsp_type: Int? = null,
    var item_add_request_list: ArrayList<CashierItem>,
    var remark: String? = null,
    var device_type: String? = null,
) {
    /**
     * Each line pairs item and stock ids, fixed once built, with quantity and discount that stay
     * editable.
     */
    data class CashierItem(
        val item_id: Long,
        val stock_total_id: Long,
        var num: Int,
        var discount: Int,
    )
}
