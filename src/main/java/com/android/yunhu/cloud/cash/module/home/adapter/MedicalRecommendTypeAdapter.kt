/*
 * Binds a row of recommendation category tabs, each targetViewWidth / spanCount wide. Only the tab
 * at selectPos is drawn red and bold with its bottom line; the others are gray and normal.
 * Changing selectPos rebinds just the old and new tabs.
 */
package com.android.yunhu.cloud.cash.module.home.adapter

import android.graphics.Typeface
import android.widget.TextView

import com.android.yunhu.cloud.cash.module.home.R
import com.android.yunhu.cloud.cash.module.home.bean.RecommendBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mapleslong.android.arch.lib.utils.ContextUtil

class MedicalRecommendTypeAdapter(data: List<RecommendBean>?, val spanCount:Int = 2) :
    BaseQuickAdapter<RecommendBean, BaseViewHolder>(R.layout.home_medical_recommend_type_item, data) {

    /**
     * Zero until the host sets it, so it must be set before binding or tabs get zero width.
     */
    var targetViewWidth = 0
    var selectPos: Int = 0
        set(value) {
           val oldPos = field
            field = value
            notifyItemChanged(oldPos)
            notifyItemChanged(field)
        }

    override fun convert(helper: BaseViewHolder, item: RecommendBean?) {
        helper.setText(R.id.tvTitle, item?.title)
        helper.itemView.layoutParams =
            helper.itemView.layoutParams.apply { width = targetViewWidth / spanCount }
        // indexOf returns the first equal element, so duplicate beans all compare against the
        // first one's index.
        if (selectPos == data.indexOf(item)) {
            helper.setTextColor(
                R.id.tvTitle,
                ContextUtil.get().resources.getColor(R.color.color_FF0000)
            )
            val textView = helper.getView<TextView>(R.id.tvTitle)
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            helper.setVisible(R.id.bottomLine, true)
        } else {
            helper.setTextColor(
                R.id.tvTitle,
                ContextUtil.get().resources.getColor(R.color.color_888888)
            )

            val textView = helper.getView<TextView>(R.id.tvTitle)
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            helper.setVisible(R.id.bottomLine, false)
        }
    }
}
