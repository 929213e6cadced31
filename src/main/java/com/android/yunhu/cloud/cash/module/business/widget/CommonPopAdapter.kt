/*
 * Binds a list of strings to drop-down rows. Each row shows its text, and a check mark appears
 * only on the row whose layout position equals selectedPosition.
 */
package com.android.yunhu.cloud.cash.module.business.widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.android.yunhu.cloud.cash.module.business.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CommonPopAdapter(type: Int,data: MutableList<String>): BaseQuickAdapter<String, BaseViewHolder>(if (type == TYPE_NOMAL) R.layout.business_drop_common_item else R.layout.business_drop_common_item ,data){

    //默认样式
    companion object {
        const val TYPE_NOMAL: Int = 0
    }

    private var mType: Int? = 0

    /**
     * Setting this redraws every row, so the old mark is cleared and the new one drawn in one
     * pass. Null leaves every row unmarked.
     */
    var selectedPosition: Int? = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    init {
        mType = type
    }

    override fun convert(helper: BaseViewHolder, commonPopItem: String?) {
        // The row's own position, so a repeated item can show the check mark too.
        val position = helper.layoutPosition

        // A null item shows as empty text instead of failing.
        helper.getView<TextView>(R.id.tvItem).text = commonPopItem ?:""
        val ivCheck = helper.getView<ImageView>(R.id.ivCheck)
        ivCheck.visibility = if (selectedPosition !=null &&position == selectedPosition) View.VISIBLE else View.GONE
    }
}
