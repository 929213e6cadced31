/*
 * Binds recommended keywords into a simple list, writing each entry's keyword into its text view.
 * A null entry is skipped, so its row keeps whatever text the recycled view already held.
 */
package com.android.yunhu.cloud.cash.module.home.adapter

import com.android.yunhu.cloud.cash.module.home.R
import com.android.yunhu.cloud.cash.module.home.bean.KeywordBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class KeywordsAdapter(data: MutableList<KeywordBean.RecommendKeyword>?) :
    BaseQuickAdapter<KeywordBean.RecommendKeyword, BaseViewHolder>(R.layout.home_hot_keyword_item, data) {


    override fun convert(helper: BaseViewHolder, item: KeywordBean.RecommendKeyword?) {
        item?.let {
            helper.setText(R.id.tvHotKeyword, item.keyword)
        }
    }

}
