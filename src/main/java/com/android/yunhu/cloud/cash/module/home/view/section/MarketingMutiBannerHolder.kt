/*
 * Fills up to five fixed ImageView slots from the layout with banner images, and each slot opens
 * its banner's uri when tapped. createView looks the slots up by id. setData then parses the
 * template data into BannerBean items and pairs them with the slots by index. Unlike the paging
 * holder, it has no rotation and no indicators.
 */
package com.android.yunhu.cloud.cash.module.home.view.section

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.android.yunhu.cloud.cash.module.home.R
import com.android.yunhu.cloud.cash.module.home.bean.BannerBean
import com.android.yunhu.health.module.core.bitmap.ImageLoader
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.google.gson.reflect.TypeToken

class MarketingMutiBannerHolder(context: Context, parent: ViewGroup, private val layoutResId: Int, private val holderType: String) :
    SectionHolder(context, parent) {

    override fun getLayoutId(): Int = layoutResId

    override fun getType(): String {
        return holderType
    }

    var imgBanner: ImageView? = null
    var imgBanner2: ImageView? = null
    var imgBanner3: ImageView? = null
    var imgBanner4: ImageView? = null
    var imgBanner5: ImageView? = null

    override fun createView(): View? {
        val rootView = super.createView()
        imgBanner = rootView?.findViewById(R.id.imgBanner)
        imgBanner2 = rootView?.findViewById(R.id.imgBanner2)
        imgBanner3 = rootView?.findViewById(R.id.imgBanner3)
        imgBanner4 = rootView?.findViewById(R.id.imgBanner4)
        imgBanner5 = rootView?.findViewById(R.id.imgBanner5)
        return rootView
    }

    override fun setData(data: Any?) {
        val banners =
            templateDataTo<List<BannerBean>>(data, object : TypeToken<List<BannerBean>>() {}.type)
        // Empty or unparsable data returns before any slot is touched.
        if (banners.isNullOrEmpty()) {
            return
        }
        // Banners beyond the fifth are ignored. Slots with no matching banner, or missing from the
        // layout, are left untouched and keep any earlier image and listener.
        listOf(imgBanner, imgBanner2, imgBanner3, imgBanner4, imgBanner5).forEachIndexed { index, imageView ->
            banners.getOrNull(index)?.also { bannerBean ->
                imageView?.also { img ->
                    ImageLoader.getInstance().with(img.context)
                        .load(bannerBean.main_image)
                        .build()
                        .into(img)
                    img.setOnClickListener { RouterUtil.navigation(bannerBean.uri) }
                }
            }
        }
    }
}
