/*
 * Binds each brand card: a banner image with rounded corners, a nested list of sub-brand items,
 * and two click paths that both route through RouterUtil. The card icon opens the brand's own uri,
 * and a tap on a sub-item opens that sub-item's uri.
 */
package com.android.yunhu.cloud.cash.module.home.adapter

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.android.yunhu.cloud.cash.module.home.R
import com.android.yunhu.cloud.cash.module.home.bean.BrandBean
import com.android.yunhu.health.module.core.bitmap.ImageLoader
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MedicalBrandAdapter(data: List<BrandBean>?) :
    BaseQuickAdapter<BrandBean, BaseViewHolder>(R.layout.home_medical_brand_item, data) {
    override fun convert(helper: BaseViewHolder, item: BrandBean?) {
        item?.let {
            ImageLoader.getInstance().with(mContext)
                .load(item.main_image)
                .setPlaceholderResId(R.drawable.icon_placeholder_white)
                .bitmapAngle(10f)
                .build()
                .into(helper.getView(R.id.imgBg))
            //子列表
            val recyclerView: RecyclerView = helper.getView(R.id.listOfSubBrand)
            // Nested scrolling is turned off so the inner list does not take part in the outer
            // list's nested scrolling.
            recyclerView.isNestedScrollingEnabled =false
            // A new sub-adapter is built on every bind, so a recycled card always shows this
            // brand's items rather than the previous card's.
            val subAdapter = MedicalBrandSubAdapter(item.items)
            recyclerView.adapter = subAdapter
            //--------- 监听区 ----------
            helper.getView<ImageView>(R.id.imgIcon).setOnClickListener {
                // A null uri makes the icon tap do nothing.
                item.uri?.let { uri ->
                    RouterUtil.navigation(uri)
                }
            }
            // The position is looked up in item.items with getOrNull, so a null list or an
            // out-of-range position does nothing.
            subAdapter.setOnItemClickListener { _, _, position ->
                item.items?.getOrNull(position)?.let {
                    it.uri?.let { uri -> RouterUtil.navigation(uri) }
                }
            }
        }
    }
}
