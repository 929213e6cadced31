/*
 * Shows a home-page recommendation section: a row of types and, under it, the goods of the
 * selected type. setData binds the RecommendBean types, wires the click handlers for both lists,
 * and after 200 ms publishes the first type's id to HOME_SUB_ITEM to ask for its goods. setSubData
 * stores the goods that come back on the matching type. It shows them only if that type is still
 * the type adapter's selectPos when the posted block runs. Goods stored on a type are reused
 * later, so clicking that type again sends no new request.
 */
package com.android.yunhu.cloud.cash.module.home.view.section

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.yunhu.cloud.cash.module.home.R
import com.android.yunhu.cloud.cash.module.home.adapter.MedicalRecommendAdapter
import com.android.yunhu.cloud.cash.module.home.adapter.MedicalRecommendTypeAdapter
import com.android.yunhu.cloud.cash.module.home.bean.GoodBean
import com.android.yunhu.cloud.cash.module.home.bean.RecommendBean
import com.android.yunhu.cloud.cash.module.home.bean.TemplateBean
import com.android.yunhu.health.lib.utils.DensityUtil
import com.android.yunhu.health.lib.utils.ScreenUtil
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.google.gson.reflect.TypeToken

class MedicalRecommendHolder(context: Context, parent: ViewGroup) : SectionHolder(context, parent) {
    val mMedicalRecommendTypeAdapter = MedicalRecommendTypeAdapter(emptyList())
    val mMedicalRecommendAdapter = MedicalRecommendAdapter(emptyList())

    override fun getLayoutId() = R.layout.home_recommend_layout
    override fun getType() = TemplateConstants.MEDICAL_RECOMMEND

    override fun setTemp(templateBean: TemplateBean) {
        super.setTemp(templateBean)
        rootView?.findViewById<TextView>(R.id.tvTitle)?.text = templateBean.title
        rootView?.findViewById<TextView>(R.id.tvSubTitle)?.text = templateBean.sub_head

        rootView?.findViewById<RecyclerView>(R.id.listOfTypes)?.isNestedScrollingEnabled = false
        rootView?.findViewById<RecyclerView>(R.id.listOfGoods)?.isNestedScrollingEnabled = false
    }

    override fun setData(data: Any?) {
        val listType = object : TypeToken<List<RecommendBean>>() {}.type
        val list = templateDataTo<List<RecommendBean>>(data, listType)

        if (list.isNullOrEmpty()) return

        val recyclerView = rootView?.findViewById<RecyclerView>(R.id.listOfTypes)
        recyclerView?.let {
            mMedicalRecommendTypeAdapter.setNewData(list)
            // For example, a 1080 px screen at density 3 gives 1080 - 90 = 990 px for the type
            // row.
            mMedicalRecommendTypeAdapter.targetViewWidth =
                ScreenUtil.getScreenWidth(context) - DensityUtil.dp2px(30f)
            it.adapter = mMedicalRecommendTypeAdapter
        }

        // Each click moves selectPos first, so the check in setSubData matches the type the user
        // now sees.
        mMedicalRecommendTypeAdapter.setOnItemClickListener { _, _, position ->
            mMedicalRecommendTypeAdapter.selectPos = position
            // Goods already stored on the type show at once. An empty or null list sends a
            // request, and the result arrives later through setSubData.
            mMedicalRecommendTypeAdapter.getItem(position)?.items.apply {
                // Items of this type not loaded yet: request them
                if (this.isNullOrEmpty()) {
                    SPConstant.LiveData.HOME_SUB_ITEM.value =
                        mMedicalRecommendTypeAdapter.getItem(position)?.id
                }
                mMedicalRecommendAdapter.setNewData(this)
            }
        }

        rootView?.findViewById<RecyclerView>(R.id.listOfGoods)?.let {
            it.adapter = mMedicalRecommendAdapter
        }
        // getOrNull ignores positions past the data, and a good without a uri does nothing.
        mMedicalRecommendAdapter.setOnItemClickListener { _, _, position ->
            mMedicalRecommendAdapter.data.getOrNull(position)?.apply {
                uri?.let {
                    RouterUtil.navigation(it)
                }
            }
        }
        Handler().postDelayed(Runnable {
            // The first type's goods are shown only if selectPos still points at 0 when
            // setSubData's posted check runs.
            SPConstant.LiveData.HOME_SUB_ITEM.value = mMedicalRecommendTypeAdapter.getItem(0)?.id
        }, 200)
    }

    override fun setSubData(subItemId: String?, data: Any?, isAppend: Boolean) {
        super.setSubData(subItemId, data, isAppend)
        // The goods are read as an ArrayList so the same list can be stored on the type and given
        // to the goods adapter.
        val listType = object : TypeToken<ArrayList<GoodBean>>() {}.type
        val goodsList = templateDataTo<ArrayList<GoodBean>>(data, listType)
        // Goes into the goods list on a later pass of the view's queue, when subItemId names the
        // type selected by then.
        rootView?.post {
            if (subItemId == mMedicalRecommendTypeAdapter.getItem(mMedicalRecommendTypeAdapter.selectPos)?.id)
                mMedicalRecommendAdapter.setNewData(goodsList)
        }
        // Storage happens at once, while display waits for the post. An empty result stays empty,
        // so clicking that type asks for its goods again.
        mMedicalRecommendTypeAdapter.data.forEachIndexed { i, it ->
            if (subItemId == it?.id) {
                it?.items = goodsList
            }
        }
    }
}
