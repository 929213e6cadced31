/*
 * Lists filter option strings and shows the check icon only on the row whose position equals
 * currentSelect.
 */
package com.android.yunhu.cloud.cash.module.order.adapter

import com.android.yunhu.cloud.cash.module.order.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class OrderFilterAdapter(data: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.order_filter_item, data) {
    /**
     * -1 means no row is selected; the caller sets this value and refreshes the list.
     */
    var currentSelect = -1

    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.tvFilterTitle, item)
        // 选中项显示勾选图标
        helper.setVisible(R.id.imgSelect, data.indexOf(item) == currentSelect)
    }
}
