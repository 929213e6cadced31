package com.android.yunhu.cloud.cash.module.profile.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.android.yunhu.cloud.cash.module.profile.R
import com.android.yunhu.cloud.cash.module.profile.bean.ProfileTemplateBean
import com.android.yunhu.health.module.core.bitmap.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * One grid cell per CategoryBean: icon, title and, when un_read_message is above 0, a count badge.
 */
class ProfileCategoryAdapter(data: List<ProfileTemplateBean.CategoryBean>?) :
    BaseQuickAdapter<ProfileTemplateBean.CategoryBean, BaseViewHolder>(R.layout.profile_category_item, data) {

    override fun convert(helper: BaseViewHolder, item: ProfileTemplateBean.CategoryBean?) {
        item?.let {
            helper.setText(R.id.tvTitle, it.title)
            // Local entries carry a drawable in resId and an empty img; an img url wins when set.
            if (!TextUtils.isEmpty(it.img)) {
                ImageLoader.getInstance().with(mContext).load(it.img).build()
                    .into(helper.getView(R.id.imgIcon))
            } else if (it.resId != null) {
                helper.getView<ImageView>(R.id.imgIcon)?.setImageResource(it.resId)
            }
            helper.setGone(R.id.tvUnread, it.un_read_message > 0)
            helper.setText(R.id.tvUnread, it.un_read_message.toString())
        }
    }
}
