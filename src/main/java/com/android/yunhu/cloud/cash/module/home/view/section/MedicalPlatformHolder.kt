/*
 * Renders a medical-platform section. setTemp writes the title and subtitle, and setData converts
 * the section data to a list of BannerBean shown through a MedicalPlatformAdapter. Tapping an
 * entry opens that entry's uri. The header has no link or click handling.
 */
package com.android.yunhu.cloud.cash.module.home.view.section

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.yunhu.cloud.cash.module.home.R
import com.android.yunhu.cloud.cash.module.home.adapter.MedicalPlatformAdapter
import com.android.yunhu.cloud.cash.module.home.bean.BannerBean
import com.android.yunhu.cloud.cash.module.home.bean.TemplateBean
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.google.gson.reflect.TypeToken

class MedicalPlatformHolder(context: Context, parent: ViewGroup) : SectionHolder(context, parent) {

    override fun getLayoutId(): Int {
        return R.layout.home_medical_platform_layout
    }

    override fun setTemp(templateBean: TemplateBean) {
        super.setTemp(templateBean)

        rootView?.findViewById<TextView>(R.id.tvTitle)?.run {
            text = templateBean.title
        }
        rootView?.findViewById<TextView>(R.id.tvSubTitle)?.run {
            text = templateBean.sub_head
        }

        rootView?.findViewById<RecyclerView>(R.id.listOfPlatform)?.run {
            // Nested scrolling is turned off so the list leaves scrolling to the page that
            // contains it.
            isNestedScrollingEnabled = false
        }
    }

    override fun setData(data: Any?) {
        val type = object : TypeToken<List<BannerBean>>() {}.type
        val mBannerBeanList: List<BannerBean>? = templateDataTo(data, type)
        // Null or empty data returns early and leaves any previous adapter in place.
        if (mBannerBeanList.isNullOrEmpty()) {
            return
        }
        // Each call builds a fresh adapter over the new list, replacing the old one.
        val mMedicalPlatformAdapter = MedicalPlatformAdapter(mBannerBeanList)
        rootView?.findViewById<RecyclerView>(R.id.listOfPlatform)?.run {
            adapter = mMedicalPlatformAdapter
        }
        mMedicalPlatformAdapter.setOnItemClickListener { adapter, view, position ->
            val bannerBean = mBannerBeanList.getOrNull(position)
            bannerBean?.uri?.let { RouterUtil.navigation(it) }
        }
    }

    override fun getType(): String {
        return TemplateConstants.MEDICAL_PLATFORM
    }
}
