/*
 * Shows each banner entry as a platform tile with its image and title, and skips binding when the
 * item is null.
 */
package com.android.yunhu.cloud.cash.module.home.adapter

import com.android.yunhu.cloud.cash.module.home.R
import com.android.yunhu.cloud.cash.module.home.bean.BannerBean
import com.android.yunhu.health.module.core.bitmap.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SassServerAdapter(data: List<BannerBean>) :
    BaseQuickAdapter<BannerBean, BaseViewHolder>(R.layout.home_sass_platform_item, data) {
    override fun convert(helper: BaseViewHolder, item: BannerBean?) {
        item?.let {
            // The image gets a 10f corner setting and a gray placeholder resource.
            ImageLoader.getInstance().with(mContext).load(item.main_image).bitmapAngle(10f)
                .setPlaceholderResId(R.drawable.icon_placeholder_gray)
                .build().into(helper.getView(R.id.imgIcon))
            helper.setText(R.id.tvTitle, item.title)
        }
    }

}
