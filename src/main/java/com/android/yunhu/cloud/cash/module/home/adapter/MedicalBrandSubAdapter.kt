/*
 * Binds one sub-brand tile inside a brand card, loading its image with rounded corners and a gray
 * placeholder, and shows the leading spacer only for the first tile.
 */
package com.android.yunhu.cloud.cash.module.home.adapter

import android.view.View

import com.android.yunhu.cloud.cash.module.home.R
import com.android.yunhu.cloud.cash.module.home.bean.BrandBean.Item
import com.android.yunhu.health.module.core.bitmap.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MedicalBrandSubAdapter(data: MutableList<Item>?) :
    BaseQuickAdapter<Item, BaseViewHolder>(R.layout.home_medical_brand_sub_item, data) {

    override fun convert(helper: BaseViewHolder, item: Item?) {
        item?.let {
            ImageLoader.getInstance().with(mContext)
                .load(it.main_image)
                .bitmapAngle(10f)
                .setPlaceholderResId(R.drawable.icon_placeholder_gray)
                .build()
                .into(helper.getView(R.id.imgBrandIcon))
            // Position comes from data.indexOf(item), which returns the index of the first equal
            // element. At index 0 startPadding is shown; at any other index it is GONE and takes
            // no space.
            helper.getView<View>(R.id.startPadding).visibility = if (data.indexOf(item) == 0) View.VISIBLE else View.GONE
        }
    }
}
