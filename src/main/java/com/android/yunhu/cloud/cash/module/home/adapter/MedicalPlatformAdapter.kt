/*
 * Loads each platform entry's main_image into its icon with rounded corners and a gray
 * placeholder. The adapter sets no click listener of its own.
 */
package com.android.yunhu.cloud.cash.module.home.adapter

import com.android.yunhu.cloud.cash.module.home.R
import com.android.yunhu.cloud.cash.module.home.bean.BannerBean
import com.android.yunhu.health.module.core.bitmap.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 功能描述：首页Banner 吸附悬浮类型底下平台列表指入口适配器
 */
class MedicalPlatformAdapter(data: List<BannerBean>?) :
    BaseQuickAdapter<BannerBean, BaseViewHolder>(R.layout.home_medical_platform_item, data) {
    override fun convert(helper: BaseViewHolder, item: BannerBean?) {
        // A null entry binds nothing, so its row keeps the recycled icon.
        item?.let {
            ImageLoader.getInstance().with(mContext)
                .load(it.main_image)
                .bitmapAngle(10f)
                .setPlaceholderResId(R.drawable.icon_placeholder_gray)
                .build()
                .into(helper.getView(R.id.imgIcon))
        }
    }
}
