/*
 * Shows a titled section with a horizontal row of category tabs above a goods layout. setTemp must
 * run after createView so the title, subtitle and goods layout can be found in rootView. setData
 * parses the categories, installs the tab adapter and click listeners, then after a 200 ms delay
 * writes the first category id to the shared HOME_SUB_ITEM LiveData. setSubData receives goods for
 * a category id, shows them and caches them on that category, so tapping the tab again reuses the
 * cached goods instead of writing the id once more.
 */
package com.android.yunhu.cloud.cash.module.home.view.section

import android.content.Context
import android.widget.TextView
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.yunhu.cloud.cash.module.home.R
import com.android.yunhu.cloud.cash.module.home.adapter.MedicalRecommendHorizontalAdapter
import com.android.yunhu.cloud.cash.module.home.adapter.MedicalRecommendTypeAdapter
import com.android.yunhu.cloud.cash.module.home.bean.GoodBean
import com.android.yunhu.cloud.cash.module.home.bean.RecommendBean
import com.android.yunhu.cloud.cash.module.home.bean.TemplateBean
import com.android.yunhu.health.lib.utils.DensityUtil
import com.android.yunhu.health.lib.utils.ScreenUtil
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.module.core.widget.transformerslayout.TransformersLayout
import com.google.gson.reflect.TypeToken

class MedicalRecommendHorizontalHolder(context: Context, parent: ViewGroup) :
    SectionHolder(context, parent) {


    /**
     * Both adapters start empty and keep the same instance across setData calls; setNewData and
     * notifyDataChanged swap their contents.
     */
    val mMedicalRecommendTypeAdapter = MedicalRecommendTypeAdapter(emptyList())
    val mMedicalRecommendAdapter = MedicalRecommendHorizontalAdapter(emptyList())
    /**
     * Stays null until setTemp finds the view; every later use is null-safe, so goods updates are
     * skipped if it is missing.
     */
    var goodsTransLayout: TransformersLayout<GoodBean>? = null

    override fun getLayoutId() = R.layout.home_recommend_horizontal_layout

    override fun getType(): String = TemplateConstants.MEDICAL_RECOMMEND


    override fun setTemp(templateBean: TemplateBean) {
        super.setTemp(templateBean)
        rootView?.findViewById<TextView>(R.id.tvTitle)?.let {
            it.text = templateBean.title
        }
        rootView?.findViewById<TextView>(R.id.tvSubTitle)?.let {
            it.text = templateBean.sub_head
        }
        rootView?.findViewById<RecyclerView>(R.id.listOfTypes)?.let {
            it.isNestedScrollingEnabled = false
        }

        // If rootView is still null here, the field stays null and goods never show.
        goodsTransLayout = rootView?.findViewById<TransformersLayout<GoodBean>>(R.id.goodsTransLayout)

    }


    override fun setData(data: Any?) {
        val itemType = object : TypeToken<List<RecommendBean>>() {}.type
        // A null result (null input or a parse failure) and an empty list both leave the section
        // as it was.
        val list = templateDataTo<List<RecommendBean>>(data, itemType) ?: return
        if (list.isEmpty()) {
            return
        }

        goodsTransLayout?.let {
            // No data is passed, only the goods adapter; goods arrive later through
            // notifyDataChanged.
            it.load(null, mMedicalRecommendAdapter)
        }

        rootView?.findViewById<RecyclerView>(R.id.listOfTypes)?.let {
            mMedicalRecommendTypeAdapter.setNewData(list)
            // For example, on a 1080-pixel-wide screen where dp2px(30f) returns 90, each tab is
            // given a target width of 990.
            mMedicalRecommendTypeAdapter.targetViewWidth = ScreenUtil.getScreenWidth(context) - DensityUtil.dp2px(30f)
            it.adapter = mMedicalRecommendTypeAdapter
        }

        // The selected position is set before the lookup, so the tab is marked even when its goods
        // still have to be requested.
        mMedicalRecommendTypeAdapter.setOnItemClickListener { _, _, position ->

            mMedicalRecommendTypeAdapter.selectPos = position

            // A null or empty items list means this category has no cached goods yet, so its id is
            // written to HOME_SUB_ITEM.
            val data = mMedicalRecommendTypeAdapter.getItem(position)?.items
            if (data.isNullOrEmpty()) {

                SPConstant.LiveData.HOME_SUB_ITEM.value = mMedicalRecommendTypeAdapter.getItem(position)?.id

            } else {
                goodsTransLayout?.notifyDataChanged(data)
            }

        }

        // getOrNull and the uri null check make taps on out-of-range positions or items without a
        // uri do nothing.
        mMedicalRecommendAdapter.setOnItemClickListener { _, _, position ->

            mMedicalRecommendAdapter.data.getOrNull(position)?.uri?.let {
                RouterUtil.navigation(it)
            }

        }

        // Position 0 always exists here because empty lists returned early; each setData call
        // schedules this again.
        rootView?.postDelayed({
            //延迟请求第一个分类的商品
            SPConstant.LiveData.HOME_SUB_ITEM.value = mMedicalRecommendTypeAdapter.getItem(0)?.id
        }, 200)


    }

    override fun setSubData(subItemId: String?, data: Any?, isAppend: Boolean) {
        super.setSubData(subItemId, data, isAppend)
        val itemType = object : TypeToken<ArrayList<GoodBean>>() {}.type
        val goodsList = templateDataTo<ArrayList<GoodBean>>(data, itemType)

        rootView?.post {
            // goodsList can be null when parsing fails, and it is passed on unchanged.
            goodsTransLayout?.notifyDataChanged(goodsList)
        }

        // Only categories whose id equals subItemId get the goods; if none match, nothing is
        // cached and the next tap writes the id again.
        mMedicalRecommendTypeAdapter.data.forEach {
            if (subItemId == it?.id && it != null) {
                it.items = goodsList
            }
        }

    }

}
