/*
 * Shows each banner entry as a category cell, with its title in the text view and main_image in
 * the icon. A null item leaves the recycled cell unchanged.
 */
package com.android.yunhu.cloud.cash.module.home.adapter

import android.widget.TextView

import com.android.yunhu.cloud.cash.module.home.R
import com.android.yunhu.cloud.cash.module.home.bean.BannerBean
import com.android.yunhu.health.module.core.bitmap.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class StaticCategoryAdapter(data: List<BannerBean>) :
    BaseQuickAdapter<BannerBean, BaseViewHolder>(R.layout.home_category_item, data) {
    override fun convert(helper: BaseViewHolder, item: BannerBean?) {
        item?.let {
            // A circle placeholder resource is used here rather than the gray one used by the
            // platform tiles.
            helper.getView<TextView>(R.id.tvCategory)?.text = item.title
            ImageLoader.getInstance()
                .with(mContext)
                .load(item.main_image)
                .setPlaceholderResId(R.drawable.icon_placeholder_circle)
                .build().into(helper.getView(R.id.imgCategory))
        }
    }

}
