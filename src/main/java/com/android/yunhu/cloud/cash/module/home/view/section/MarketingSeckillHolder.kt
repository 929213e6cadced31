/*
 * Renders a flash-sale section of the home page. setTemp fills the header from a TemplateBean and
 * makes it open the template's uri. setData turns the section's raw data into a list of GoodBean
 * shown in a RecyclerView. It also feeds timing fields from mTemplateBean, held by the base class,
 * to YHSeckillView, and links that view's countdown-end event back to the adapter so the rows can
 * change when the countdown finishes.
 */
package com.android.yunhu.cloud.cash.module.home.view.section

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.yunhu.cloud.cash.module.home.R
import com.android.yunhu.cloud.cash.module.home.adapter.MedicalSeckillAdapter
import com.android.yunhu.cloud.cash.module.home.bean.GoodBean
import com.android.yunhu.cloud.cash.module.home.bean.TemplateBean
import com.android.yunhu.cloud.cash.module.home.widget.YHSeckillView
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.google.gson.reflect.TypeToken

class MarketingSeckillHolder(context: Context, parent: ViewGroup) : SectionHolder(context, parent) {

    override fun getLayoutId(): Int {
        return R.layout.home_marketing_seckill_layout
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
            // INVISIBLE rather than GONE keeps the space of the more area when the template has no
            // link.
            visibility = if (templateBean.uri.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }

        rootView?.findViewById<View>(R.id.headerLayout)?.run {
            setOnClickListener {
                val uri = templateBean.uri
                // Only a non-null uri navigates, so a tap on a header without a link does nothing.
                if (uri != null) {
                    RouterUtil.navigation(uri)
                }
            }
        }
    }

    override fun setData(data: Any?) {
        // The anonymous TypeToken subclass keeps the List<GoodBean> element type that erasure
        // would otherwise drop, so templateDataTo converts to the right list type.
        val type = object : TypeToken<List<GoodBean>>() {}.type
        val goodBeanList: List<GoodBean>? = templateDataTo(data, type)
        // A null or empty list returns before any view is touched, so the countdown and list keep
        // what they showed before.
        if (goodBeanList.isNullOrEmpty()) {
            return
        }
        val seckillView = rootView?.findViewById<YHSeckillView>(R.id.seckillView)
        // Gives the length of the sale window as end_time minus start_time, each taken as 0 when
        // absent; for example, end 1000 and start 400 give 600, and a missing start leaves just
        // the end value.
        val countEnd = (if (mTemplateBean?.end_time != null) mTemplateBean?.end_time!!.toLong() else
            0L) - if (mTemplateBean?.start_time != null) mTemplateBean?.start_time!!.toLong() else 0L
        // countdown and status also fall back to 0 when the template lacks them, or when
        // mTemplateBean itself is null.
        seckillView?.setDeadCount(if (mTemplateBean?.countdown != null) mTemplateBean?.countdown!!.toLong() else 0,
                countEnd, if (mTemplateBean?.status != null) mTemplateBean?.status!!.toInt() else 0)
        // The adapter's started flag begins true only when status is 1, and every call builds a
        // new adapter that replaces the previous one.
        val mSeckillAdapter = MedicalSeckillAdapter(goodBeanList, mTemplateBean?.status?.toInt() == 1)
        rootView?.findViewById<RecyclerView>(R.id.listOfSeckill)?.run {
            adapter = mSeckillAdapter
        }
        mSeckillAdapter.setOnItemClickListener { adapter, view, position ->
            val goodBean = goodBeanList.getOrNull(position)
            goodBean?.uri?.let { RouterUtil.navigation(it) }
        }
        seckillView?.setCountDownEvent(object : YHSeckillView.CountDownEvent {
            // Status values other than 0 and 1 leave the flag as it was, but the list is still
            // redrawn.
            override fun onCountEnd(status: Int) {
                if (status == 0) { //未开始
                    mSeckillAdapter.isSeckillStarted = true
                } else if (status == 1) { //已开始
                    mSeckillAdapter.isSeckillStarted = false
                }
                mSeckillAdapter.notifyDataSetChanged()
            }
        })
    }

    override fun getType(): String {
        return TemplateConstants.SECKIILL
    }
}
