/*
 * Renders a recommended-brands section whose rows are filled in two stages. setData shows the
 * brand list at once and, shortly after, publishes each brand id through
 * SPConstant.LiveData.HOME_SUB_ITEM. setSubData then receives the items for one brand id and
 * patches them into the matching row. Both stages share mMedicalBrandAdapter, so setSubData only
 * changes rows after setData has loaded brands into it.
 */
package com.android.yunhu.cloud.cash.module.home.view.section

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.yunhu.cloud.cash.module.home.R
import com.android.yunhu.cloud.cash.module.home.adapter.MedicalBrandAdapter
import com.android.yunhu.cloud.cash.module.home.bean.BrandBean
import com.android.yunhu.cloud.cash.module.home.bean.TemplateBean
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.google.gson.reflect.TypeToken

class MedicalBrandHolder(context: Context, parent: ViewGroup) : SectionHolder(context, parent) {

    /**
     * Created once with no data and kept for the holder's lifetime, so later sub-data calls reach
     * the same rows that setData loaded.
     */
    val mMedicalBrandAdapter = MedicalBrandAdapter(emptyList())

    override fun getLayoutId(): Int {
        return R.layout.home_medical_brand_layout
    }

    override fun createView(): View? {
        return super.createView()
    }

    override fun setTemp(templateBean: TemplateBean) {
        super.setTemp(templateBean)

        rootView?.findViewById<TextView>(R.id.tvTitle)?.run {
            text = templateBean.title
        }
        rootView?.findViewById<TextView>(R.id.tvSubTitle)?.run {
            text = templateBean.sub_head
        }
        rootView?.findViewById<View>(R.id.moreLayout)?.run {
            visibility = if (templateBean.uri.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }

        // Only the more area is clickable here, and only a non-null uri navigates.
        rootView?.findViewById<View>(R.id.moreLayout)?.run {
            setOnClickListener {
                val uri = templateBean.uri
                if (uri != null) {
                    RouterUtil.navigation(uri)
                }
            }
        }
        rootView?.findViewById<RecyclerView>(R.id.listOfBrands)?.run {
            // With nested scrolling off, the brand list leaves scrolling to the page that contains
            // it.
            isNestedScrollingEnabled = false
        }
    }

    override fun setData(data: Any?) {
        val type = object : TypeToken<List<BrandBean>>() {}.type
        val mBrandBeanList: List<BrandBean>? = templateDataTo(data, type)
        if (mBrandBeanList.isNullOrEmpty()) {
            return
        }
        val mBrandListV = rootView?.findViewById<RecyclerView>(R.id.listOfBrands)
        // New data goes into the existing adapter rather than a new one, so the index lookup in
        // setSubData works on these rows.
        mMedicalBrandAdapter.setNewData(mBrandBeanList)
        mBrandListV?.adapter = mMedicalBrandAdapter

        mBrandListV?.isNestedScrollingEnabled = false

        //设置子模块的ID，进入列表获取子模块数据
        Handler().postDelayed({
            mBrandBeanList.forEach {
                SPConstant.LiveData.HOME_SUB_ITEM.setValue(it?.id)
            }
        }, 100)
    }

    override fun setSubData(subItemId: String?, data: Any?, isAppend: Boolean) {
        super.setSubData(subItemId, data, isAppend)
        var index = -1
        // Every brand whose id equals subItemId gets the parsed items, but index keeps only the
        // last match. With ids a, b, a and subItemId a, rows 0 and 2 change and only row 2 is
        // refreshed. A null subItemId matches brands with a null id.
        mMedicalBrandAdapter.data.forEachIndexed { i, element ->
            if (subItemId == element?.id) {
                val type = object : TypeToken<List<BrandBean.Item>>() {}.type
                element?.items = templateDataTo(data, type)
                index = i
            }
        }
        // When no brand matches, index stays -1 and nothing is refreshed.
        if (index > -1) {
            mMedicalBrandAdapter.notifyItemChanged(index)
        }
    }

    override fun getType(): String {
        return TemplateConstants.MEDICAL_RECOMMEND_BRANDS
    }
}
