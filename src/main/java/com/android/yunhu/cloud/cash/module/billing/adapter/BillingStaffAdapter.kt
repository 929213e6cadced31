/*
 * Binds staff rows by name and shows the select mark only on the row whose id matches
 * BillingHelper.sellerId, recording that row's position as it is bound.
 */
package com.android.yunhu.cloud.cash.module.billing.adapter

import com.android.yunhu.cloud.cash.module.billing.R
import com.android.yunhu.cloud.cash.module.billing.bean.StaffBean
import com.android.yunhu.cloud.cash.module.billing.util.BillingHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BillingStaffAdapter(data: MutableList<StaffBean>) :
    BaseQuickAdapter<StaffBean, BaseViewHolder>(R.layout.billing_staff_item_layout, data) {

    /**
     * Stays -1 until the seller's row is bound, and is never reset if the seller changes.
     */
    var currentSelect: Int = -1

    override fun convert(helper: BaseViewHolder, item: StaffBean?) {
        helper.setText(R.id.tvStaffName, item?.real_name)
        // The selection follows BillingHelper.sellerId, so only the seller's row shows the mark.
        if (item?.id == BillingHelper.sellerId) {
            currentSelect = data.indexOf(item)
        }
        helper.setVisible(R.id.imgSelect, item?.id == BillingHelper.sellerId)
    }
}
