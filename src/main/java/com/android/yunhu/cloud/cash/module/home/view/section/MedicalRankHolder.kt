/*
 * Shows a home-page rank section: a header from the template and a list of ranks, each filled with
 * goods loaded later. setTemp fills the header; setData parses the payload into RankBean rows,
 * binds them to the adapter and then publishes each rank id to the shared HOME_SUB_ITEM LiveData.
 * setSubData receives the goods for one id, stores them on the matching rank and redraws that row.
 * setData must run before setSubData, because setSubData only searches the ranks already held by
 * the adapter.
 */
package com.android.yunhu.cloud.cash.module.home.view.section

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.yunhu.cloud.cash.module.home.R
import com.android.yunhu.cloud.cash.module.home.adapter.MedicalRankAdapter
import com.android.yunhu.cloud.cash.module.home.bean.GoodBean
import com.android.yunhu.cloud.cash.module.home.bean.RankBean
import com.android.yunhu.cloud.cash.module.home.bean.TemplateBean
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.google.gson.reflect.TypeToken

class MedicalRankHolder(context: Context, parent: ViewGroup) : SectionHolder(context, parent) {
    /**
     * Starts empty; setData swaps in the ranks, and setSubData changes those rows in place.
     */
    val mMedicalRankAdapter = MedicalRankAdapter(emptyList())
    override fun getLayoutId() = R.layout.home_medical_rank_layout
    override fun getType() = TemplateConstants.MEDICAL_RANK

    override fun createView(): View? {
        return super.createView()
    }

    override fun setTemp(templateBean: TemplateBean) {
        super.setTemp(templateBean)
        rootView?.findViewById<TextView>(R.id.tvTitle)?.text = templateBean.title
        rootView?.findViewById<TextView>(R.id.tvSubTitle)?.text = templateBean.sub_head
        // INVISIBLE keeps the space, so a null or empty uri hides the link without moving the
        // header.
        rootView?.findViewById<View>(R.id.moreLayout)?.visibility = if (templateBean.uri.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        rootView?.findViewById<View>(R.id.moreLayout)?.setOnClickListener {
            templateBean.uri?.let { uri -> RouterUtil.navigation(uri) }
        }

        rootView?.findViewById<RecyclerView>(R.id.listOfRanks)?.isNestedScrollingEnabled = false
    }

    override fun setData(data: Any?) {
        val listType = object : TypeToken<List<RankBean>>() {}.type
        val list = templateDataTo<List<RankBean>>(data, listType)
        // A null or empty payload returns here and leaves any earlier ranks on screen.
        if (list.isNullOrEmpty()) return
        val recyclerView = rootView?.findViewById<RecyclerView>(R.id.listOfRanks)
        mMedicalRankAdapter.setNewData(list)
        recyclerView?.adapter = mMedicalRankAdapter
        // Request the items of every rank once the list is in place
        Handler().postDelayed(Runnable {
            list.forEach {
                // Each id is set in turn on the same LiveData: ranks a, b, c give a, then b, then
                // c. A null rank gives null.
                SPConstant.LiveData.HOME_SUB_ITEM.value = it?.id
            }
        }, 200)
    }

    override fun setSubData(subItemId: String?, data: Any?, isAppend: Boolean) {
        super.setSubData(subItemId, data, isAppend)
        // Stays -1 when no rank has subItemId, and then no row is redrawn.
        var index = -1
        // When several ranks share the id, all get the list, but only the last match's index is
        // redrawn.
        mMedicalRankAdapter.data.forEachIndexed { i, rank ->
            if (subItemId == rank?.id) {
                val listType = object : TypeToken<List<GoodBean>>() {}.type
                val goodsList = templateDataTo<List<GoodBean>>(data, listType)
                rank?.items = goodsList
                index = i
            }
        }
        if (index > -1) {
            mMedicalRankAdapter.notifyItemChanged(index)
        }
    }
}
