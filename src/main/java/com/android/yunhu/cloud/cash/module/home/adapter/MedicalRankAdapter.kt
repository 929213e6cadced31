/*
 * Binds each ranking section: a title, an inner list fed by a fresh MedicalRankSubAdapter, and a
 * more link. Both the more link and sub-item taps navigate through RouterUtil.
 */
package com.android.yunhu.cloud.cash.module.home.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.android.yunhu.cloud.cash.module.home.R
import com.android.yunhu.cloud.cash.module.home.bean.RankBean
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MedicalRankAdapter(data: List<RankBean>?) :
    BaseQuickAdapter<RankBean, BaseViewHolder>(R.layout.home_medical_rank_item, data) {
    override fun convert(helper: BaseViewHolder, item: RankBean?) {
        item?.let {
            helper.setText(R.id.tvTitle, item.title)
            val recyclerView = helper.getView<RecyclerView>(R.id.listOfSubRanks)
            // Nested scrolling is off so the inner list leaves scrolling to the outer list.
            recyclerView.isNestedScrollingEnabled =false
            val subAdapter = MedicalRankSubAdapter(item.items)
            recyclerView.adapter = subAdapter
            helper.getView<View>(R.id.moreLayout).setOnClickListener {
                item.uri?.let { uri -> RouterUtil.navigation(uri) }
            }
            helper.getView<View>(R.id.moreLayout)?.let {
                // INVISIBLE keeps the link's space in the layout. For example, a null or "" uri
                // hides it, and any non-empty uri shows it.
                it.visibility = if (item.uri.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }
            // The tapped item is read from the sub-adapter's own data, and getOrNull makes a stale
            // position a no-op.
            subAdapter.setOnItemClickListener { _, _, position->
                subAdapter.data.getOrNull(position)?.uri?.let { uri -> RouterUtil.navigation(uri) }
            }
        }
    }
}
