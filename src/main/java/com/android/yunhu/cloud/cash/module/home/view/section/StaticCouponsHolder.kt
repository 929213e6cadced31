/*
 * Shows a titled horizontal strip of coupons. setTemp sets the title text and makes a title tap
 * route to the template's uri. setData parses CouponBean items, sizes each coupon from the screen
 * width and adds padding views before and after the list. The single liveGetCoupon instance is
 * handed to every adapter this holder creates, so observers of it survive adapter rebuilds.
 */
package com.android.yunhu.cloud.cash.module.home.view.section

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.android.yunhu.cloud.cash.module.home.R
import com.android.yunhu.cloud.cash.module.home.adapter.CouponsAdapter
import com.android.yunhu.cloud.cash.module.home.bean.CouponBean
import com.android.yunhu.cloud.cash.module.home.bean.TemplateBean
import com.android.yunhu.health.lib.utils.DensityUtil
import com.android.yunhu.health.lib.utils.ScreenUtil
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.google.gson.reflect.TypeToken

class StaticCouponsHolder(context: Context, parent: ViewGroup) :
    SectionHolder(context, parent) {

    override fun getLayoutId(): Int = R.layout.home_static_coupons_layout

    override fun getType(): String = TemplateConstants.COUPONS

    /**
     * Created once per holder and passed into each CouponsAdapter.
     */
    val liveGetCoupon: MutableLiveData<String> = MutableLiveData<String>()

    override fun setTemp(templateBean: TemplateBean) {
        super.setTemp(templateBean)
        rootView?.findViewById<TextView>(R.id.tvTitle)?.let {
            it.text = templateBean.title
            it.setOnClickListener {
                // A template without a uri makes the title tap do nothing.
                templateBean.uri?.let {
                    RouterUtil.navigation(it)
                }
            }
        }
        // Like the title lookup, this is skipped when createView has not yet set rootView.
        rootView?.findViewById<RecyclerView>(R.id.listOfCoupon)?.let {
            it.isNestedScrollingEnabled = false
        }
    }

    override fun setData(data: Any?) {
        val itemType = object : TypeToken<List<CouponBean>>() {}.type
        // A null result (null input or a parse failure) and an empty list both keep the current
        // adapter.
        val list = templateDataTo<List<CouponBean>>(data, itemType) ?: return
        if (list.isEmpty()) {
            return
        }

        var couponsAdapter = CouponsAdapter(list, liveGetCoupon)
        // For example, on a 1080-pixel-wide screen where dp2px(50f) returns 150, the coupon target
        // width is 930.
        couponsAdapter.targetViewWidth = ScreenUtil.getScreenWidth(context) - DensityUtil.dp2px(50f)

        rootView?.findViewById<RecyclerView>(R.id.listOfCoupon)?.let {
            it.adapter = couponsAdapter
            // The same padding layout is inflated twice with the RecyclerView as its parent for
            // layout params only, not attached, giving one spacer before and one after the coupons
            // in the horizontal strip.
            couponsAdapter.addHeaderView(layoutInflater.inflate(R.layout.home_coupons_paddingview, it, false), -1, LinearLayout.HORIZONTAL)
            couponsAdapter.addFooterView(layoutInflater.inflate(R.layout.home_coupons_paddingview, it, false), -1, LinearLayout.HORIZONTAL)
        }


    }
}
