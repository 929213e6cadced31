/*
 * Binds flash-sale goods into rows of BaseMedicalItemAdapter and overrides its hooks to cap the
 * purchase quantity, draw activity tags and lock the quantity stepper. Whether the stepper works
 * depends on isSeckillStarted, a var that callers can change after construction, together with the
 * shared CartHelper.first_business_status flag.
 */
package com.android.yunhu.cloud.cash.module.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.android.yunhu.cloud.cash.module.home.R
import com.android.yunhu.cloud.cash.module.home.bean.GoodBean
import com.android.yunhu.cloud.cash.module.home.utils.CartHelper
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 医药商城秒杀商品
 */

class MedicalSeckillAdapter(data: List<GoodBean>, var isSeckillStarted: Boolean = true) :
    BaseMedicalItemAdapter(R.layout.home_medical_rank_sub_item, data) {

    override fun convert(helper: BaseViewHolder, item: GoodBean?) {
        super.convert(helper, item)
        item?.let {
            // The cap is the per-product limit only when both constraint flags equal 1, and it
            // falls back to stock when no limit is set. For example, a limit of 5 with 20 in stock
            // gives 5, and an unconstrained item gives 20.
            val maxNum =
                if (item.is_constraint == 1 && item.constraint_condition == 1)
                    item.product_constraint?.maximum_buy_num
                        ?: item.rest_inventory else item.rest_inventory
            item.setupCart(
                helper, maxNum
            )
        }

    }

    override fun GoodBean.setupActivity(
        helper: BaseViewHolder,
        index: Int
    ) {
        helper.setVisible(R.id.imgRankTag, false)

        val inflater = LayoutInflater.from(mContext)

        val tagContainer = helper.getView<LinearLayout>(R.id.tagContainer)
        // Rows are recycled, so old tags are cleared before new ones are added, or they would pile
        // up on each rebind.
        tagContainer.removeAllViews()

        if (this.is_medical_insurance == 1) {
            inflater.inflate(R.layout.home_green_tag, tagContainer, true)
        }

        // type 11: yellow tag, type 10: gift tag with description, otherwise red tag
        this.activities?.list?.forEach { bean ->
            val tag = bean?.tag
            when (bean?.type) {
                11 -> {
                    // The tag is inflated without a parent and then added, so the layout params on
                    // the tag layout's root are not applied.
                    val rootView = inflater.inflate(R.layout.home_yellow_tag, null)
                    val tv = rootView.findViewById<TextView>(R.id.tvYellowTag)
                    tv.text = bean?.tag
                    tagContainer.addView(rootView)
                }
                10 -> {
                    val rootView = inflater.inflate(R.layout.home_send_tag, null)
                    val tvTag = rootView.findViewById<TextView>(R.id.tvSendTag)
                    tvTag.text = bean?.tag
                    val tvDesc = rootView.findViewById<TextView>(R.id.tvSendDesc)
                    tvDesc.text = bean?.tag_describe
                    tagContainer.addView(rootView)
                }
                else -> {
                    val rootView = inflater.inflate(R.layout.home_red_tag, null)
                    val tv = rootView.findViewById<TextView>(R.id.tvRedTag)
                    tv.text = tag
                    tagContainer.addView(rootView)
                }
            }
        }
    }

    override fun GoodBean.checkButtonEnable(
        newNum: Long, maxNum: Long?,
        editCount: EditText,
        imgIncrease: ImageView,
        imgDecrease: ImageView
    ) {

        // Typing a count needs both the business flag and a running sale.
        editCount.isEnabled =
            CartHelper.first_business_status == 1 && isSeckillStarted

        if (!isSeckillStarted) {
            imgIncrease.alpha = 0.4f
            imgIncrease.isEnabled = false
            imgDecrease.alpha = 0.4f
            imgDecrease.isEnabled = false
            // Returning early skips the visibility updates below, so those views keep their
            // previous state.
            return
        }

        imgIncrease.isEnabled = true
        imgDecrease.isEnabled = true

        // Increase stays enabled only below the cap and is dimmed at or above it. A null cap
        // counts as 0, so a count of 0 keeps increase enabled but a count of 1 disables it.
        if (maxNum != null && newNum == maxNum) {
            imgIncrease.alpha = 0.4f
            imgIncrease.isEnabled = false
        } else if (newNum <= (maxNum ?: 0)) {
            imgIncrease.alpha = 1f
            imgIncrease.isEnabled = true
        } else {
            imgIncrease.alpha = 0.4f
            imgIncrease.isEnabled = false
        }

        // A zero or negative count hides the decrease button and the count field, which leaves
        // only the add button.
        if (newNum == 0L || newNum < 0) {
            imgDecrease.visibility = View.GONE
            editCount.visibility = View.GONE
        } else {
            imgDecrease.visibility = View.VISIBLE
            editCount.visibility = View.VISIBLE
        }
    }
}
