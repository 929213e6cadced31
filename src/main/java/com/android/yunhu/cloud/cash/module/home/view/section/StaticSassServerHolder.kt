/*
 * Renders a home section with a title, a subtitle and a list of service entries built from a
 * template. setTemp fills the header text from the TemplateBean and sets up the list. setData
 * turns the raw section data into BannerBean items through templateDataTo and attaches a
 * SassServerAdapter. Tapping any entry only shows a short toast and does not navigate.
 */
package com.android.yunhu.cloud.cash.module.home.view.section

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.yunhu.cloud.cash.module.home.R
import com.android.yunhu.cloud.cash.module.home.adapter.SassServerAdapter
import com.android.yunhu.cloud.cash.module.home.bean.BannerBean
import com.android.yunhu.cloud.cash.module.home.bean.TemplateBean
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.google.gson.reflect.TypeToken

class StaticSassServerHolder(context: Context, parent: ViewGroup) :
    SectionHolder(context, parent) {


    override fun getLayoutId(): Int = R.layout.home_sass_paltform_layout

    override fun setTemp(templateBean: TemplateBean) {
        super.setTemp(templateBean)
        rootView?.findViewById<TextView>(R.id.tvTitle)?.let {
            it.text = templateBean.title
        }
        rootView?.findViewById<TextView>(R.id.tvSubTitle)?.let {
            it.text = templateBean.sub_head
        }
        rootView?.findViewById<RecyclerView>(R.id.listOfServer)?.let {
            // Turning nested scrolling off keeps this inner list from taking scroll gestures away
            // from the outer scrolling container.
            it.isNestedScrollingEnabled = false
        }
    }

    override fun setData(data: Any?) {
        // The anonymous TypeToken subclass keeps the full List<BannerBean> type, which erasure
        // would drop from a plain class literal.
        val type = object : TypeToken<List<BannerBean>>() {}.type
        val list = templateDataTo<List<BannerBean>>(data, type)
        // Null or empty data returns before a new adapter is set, so any earlier list stays on
        // screen.
        if (list.isNullOrEmpty()) return
        val adapter = SassServerAdapter(list)
        rootView?.findViewById<RecyclerView>(R.id.listOfServer)?.adapter = adapter
        // Every item shows the same fixed message, whatever its position.
        adapter.setOnItemClickListener { _, _, _ ->
            ToastUtil.showShort("该服务为增值服务，联系业务员开通")
        }
    }

    override fun getType(): String = TemplateConstants.SASS_SERVER
}
