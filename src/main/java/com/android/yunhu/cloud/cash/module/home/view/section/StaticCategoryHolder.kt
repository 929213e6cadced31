/*
 * Shows a list of category entries parsed as BannerBean items, where each tap routes to that
 * item's uri. createView caches the RecyclerView and turns off its nested scrolling. setData
 * builds a fresh adapter from the parsed list each time it is called. Null, unparsable or empty
 * data leaves whatever adapter was already set.
 */
package com.android.yunhu.cloud.cash.module.home.view.section

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.yunhu.cloud.cash.module.home.R
import com.android.yunhu.cloud.cash.module.home.adapter.StaticCategoryAdapter
import com.android.yunhu.cloud.cash.module.home.bean.BannerBean
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.google.gson.reflect.TypeToken

class StaticCategoryHolder(context: Context, parent: ViewGroup) :
    SectionHolder(context, parent) {

    var listOfCategory: RecyclerView? = null

    override fun getLayoutId(): Int = R.layout.home_static_category_layout

    override fun getType(): String = TemplateConstants.STATIC_CATEGORY


    override fun createView(): View? {
        super.createView()
        // findViewById returns null if the layout lacks this id, and every later use is null-safe.
        listOfCategory = rootView?.findViewById(R.id.listOfCategory)
        listOfCategory?.isNestedScrollingEnabled = false
        return rootView
    }

    override fun setData(data: Any?) {
        val itemType = object : TypeToken<List<BannerBean>>() {}.type
        val list = templateDataTo<List<BannerBean>>(data, itemType) ?: return
        if (list.isEmpty()) return

        // A new adapter on each call replaces the previous one, along with its click listener.
        val staticCategoryAdapter = StaticCategoryAdapter(list)
        listOfCategory?.adapter = staticCategoryAdapter

        staticCategoryAdapter.setOnItemClickListener { _, _, position ->
            list.getOrNull(position)?.uri?.let {
                RouterUtil.navigation(it)
            }
        }

    }
}
