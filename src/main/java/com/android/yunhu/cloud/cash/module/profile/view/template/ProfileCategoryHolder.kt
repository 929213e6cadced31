/*
 * Builds one profile section showing a title, an optional tappable subtitle and a grid of category
 * items. The base class inflates the layout, and the createView override binds the child views, so
 * it must run before setData. setData then fills the text, installs a fresh grid adapter and
 * routes taps through RouterUtil. An optional verify callback can veto an item tap before any
 * navigation happens.
 */
package com.android.yunhu.cloud.cash.module.profile.view.template

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.yunhu.cloud.cash.module.profile.R
import com.android.yunhu.cloud.cash.module.profile.adapter.ProfileCategoryAdapter
import com.android.yunhu.cloud.cash.module.profile.bean.ProfileTemplateBean
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.yunhu.health.module.core.utils.RouterUtil

class ProfileCategoryHolder(context:Context,parent:ViewGroup,private val spanCount:Int) : SectionHolder(context, parent) {

    private var tvTitle: TextView? = null
    private var tvSubTitle: TextView? = null
    private var ivSubTitle: ImageView? = null
    private var listCategory: RecyclerView? = null
    var verify: SectionHandlerClickVerify? = null

    override fun getLayoutId(): Int {
        return R.layout.profile_category_templete
    }

    /**
     * If setData runs before this, the view fields stay null and every safe-call in setData does
     * nothing.
     */
    override fun createView(): View? {
        val view = super.createView()
        tvTitle = view?.findViewById(R.id.tvTitle)
        tvSubTitle = view?.findViewById(R.id.tvSubTitle)
        ivSubTitle = view?.findViewById(R.id.ivRight)
        listCategory = view?.findViewById(R.id.listCategory)
        return view
    }

    fun setData(temp: ProfileTemplateBean<List<ProfileTemplateBean.CategoryBean>>){
        // Stops the grid from scrolling on its own inside an outer scrolling container.
        listCategory?.isNestedScrollingEnabled = false
        // Each call builds a new manager and adapter; with spanCount 4, eight categories fill two
        // rows.
        val manager = GridLayoutManager(context, spanCount)
        listCategory?.layoutManager = manager
        tvTitle?.text = temp.template_name
        // A null or empty subtitle hides both the text and its arrow icon.
        if(TextUtils.isEmpty(temp.subtitle)){
            tvSubTitle?.visibility = View.GONE
            ivSubTitle?.visibility = View.GONE
        }else{
            tvSubTitle?.visibility = View.VISIBLE
            ivSubTitle?.visibility = View.VISIBLE
            tvSubTitle?.text = temp.subtitle
            // The link is read when tapped, and an empty link makes the tap do nothing.
            tvSubTitle?.setOnClickListener {
                val link = temp.link
                if(!TextUtils.isEmpty(link)){
                    RouterUtil.navigation(link!!)
                }
            }
        }
        val adapter = ProfileCategoryAdapter(temp.data)
        listCategory?.adapter = adapter

        adapter.setOnItemClickListener { _, _, position ->
            if(verify != null){
                // A missing item or id passes 0 to verify, and a false result stops the tap before
                // navigation.
                val categoryType = temp.data?.getOrNull(position)?.id?:0
                if(!(verify!!.verify(categoryType))){
                    return@setOnItemClickListener
                }
            }
            val link = temp.data?.getOrNull(position)?.link
            // A null or blank link shows a short toast instead of navigating.
            if(link.isNullOrBlank()){
                ToastUtil.showShortSafe("敬请期待")
            }else{
                RouterUtil.navigation(link)
            }
        }

    }
}
