/*
 * Binds goods in a horizontally scrolling recommendation strip whose item width comes from the
 * host RecyclerView. Through SpanableAdapter, the host hands over the RecyclerView and a span
 * count, and convert splits the measured width evenly across that many items. Null entries become
 * invisible placeholders. Non-null items reuse the rank list's buy-limit rule and tag building,
 * but hide the rank badge, old price, decrease button, count field, factory and batch.
 */
package com.android.yunhu.cloud.cash.module.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.yunhu.cloud.cash.module.home.R
import com.android.yunhu.cloud.cash.module.home.bean.GoodBean
import com.android.yunhu.cloud.cash.module.home.utils.CartHelper
import com.android.yunhu.health.module.core.widget.transformerslayout.adapter.SpanableAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MedicalRecommendHorizontalAdapter(data: List<GoodBean>?) :
    BaseMedicalItemAdapter(R.layout.home_medical_recommend_horizontal_item, data),
    SpanableAdapter {

    /**
     * Zero until setTargetRecyclerView runs, and it is read again on every bind.
     */
    private var mParentViewWidth = 0
    /**
     * This is the divisor for item width, so it must stay nonzero.
     */
    private var mSpanCount = 3

    /**
     * The width is read once, at call time. Calling this before the RecyclerView is measured
     * leaves it at 0, and every item then binds with zero width.
     */
    override fun setTargetRecyclerView(recyclerView: RecyclerView?) {
        //获取水平滑动RecyclerView的宽度
        mParentViewWidth = recyclerView?.measuredWidth ?: 0
    }

    override fun setSpanCount(spanCount: Int) {
        mSpanCount = spanCount
    }

    /**
     * Width is set before the null check, so placeholders take up a slot too; e.g. 1080 px over 3
     * spans gives 360 px, and integer division turns 1000 into 333.
     */
    override fun convert(helper: BaseViewHolder, item: GoodBean?) {
        //每个item宽度 = 水平滑动RecyclerView的宽度 / Item需要配置的行或列数
        helper.itemView.layoutParams =
            helper.itemView.layoutParams.apply { width = mParentViewWidth / mSpanCount }

        //空数据时隐藏item
        if (item == null) {
            // INVISIBLE keeps the slot's space, so the remaining items stay aligned in their
            // columns. Returning early skips all content binding for the placeholder.
            helper.itemView.visibility = View.INVISIBLE
            return
        } else {
            helper.itemView.visibility = View.VISIBLE
        }

        super.convert(helper, item)
        item?.run {
            // Only a constraint with condition 1 uses maximum_buy_num, which falls back to
            // rest_inventory when null. Every other case allows the full rest_inventory.
            val canBuyCount = if (is_constraint != null && is_constraint == 1) {
                if (constraint_condition != null && constraint_condition == 1) {
                    product_constraint?.maximum_buy_num ?: rest_inventory
                } else {
                    rest_inventory
                }
            } else {
                rest_inventory
            }
            item.setupCart(helper, canBuyCount)
        }

        helper.addOnClickListener(R.id.tvTip, R.id.priceLayout, R.id.actionLayout)
        // These GONE settings come last in convert, so they override any visibility set earlier in
        // the same bind.
        helper.setGone(R.id.tvOldPrice, false)
        helper.setGone(R.id.imgDecrease, false)
        helper.setGone(R.id.editCount, false)//水平滑动item隐藏减号和数量
        helper.setGone(R.id.tvFactory, false)
        helper.setGone(R.id.tvBatch, false)
    }

    override fun GoodBean.setupActivity(helper: BaseViewHolder, index: Int) {
        val imgRank = helper.getView<ImageView>(R.id.imgRankTag)
        //水平滑动推荐item隐藏排名标签
        imgRank.visibility = View.INVISIBLE
        val mInflater = LayoutInflater.from(mContext)
        val flContainer = helper.getView<LinearLayout>(R.id.tagContainer)
        // Recycled holders still carry the last item's tags, so they are cleared before new ones
        // are added.
        flContainer.removeAllViews()
        if (is_medical_insurance != null && is_medical_insurance == 1) {
            mInflater.inflate(R.layout.home_green_tag, flContainer, true)
        }

        // Type 11 gives a yellow tag and type 10 a send tag with its description. Any other type,
        // or a null entry, gives a red tag.
        activities?.list?.forEach {
            if (it?.type == 11) {
                val item = mInflater.inflate(R.layout.home_yellow_tag, null)
                val tvFlowTag = item.findViewById<TextView>(R.id.tvYellowTag)
                tvFlowTag.text = it.tag
                flContainer.addView(item)
            } else if (it?.type == 10) {
                val item = mInflater.inflate(R.layout.home_send_tag, null)
                val tvSendTag = item.findViewById<TextView>(R.id.tvSendTag)
                tvSendTag.text = it.tag

                val tvSendDesc = item.findViewById<TextView>(R.id.tvSendDesc)
                tvSendDesc.text = it.tag_describe
                flContainer.addView(item)
            } else {
                val item = mInflater.inflate(R.layout.home_red_tag, null)
                val tvRedTag = item.findViewById<TextView>(R.id.tvRedTag)
                tvRedTag.text = it?.tag
                flContainer.addView(item)
            }
        }
    }

    override fun GoodBean.checkButtonEnable(
        newNum: Long,
        maxNum: Long?,
        editCount: EditText,
        imgIncrease: ImageView,
        imgDecrease: ImageView
    ) {
        // The increase button dims at or past the limit, and a null limit counts as 0; e.g. limit
        // 5 with count 5 gives 0.4.
        if (newNum == maxNum || newNum > (maxNum ?: 0)) {
            imgIncrease.alpha = 0.4f
        } else {
            imgIncrease.alpha = 1.0f
        }

        if (newNum != 0L && newNum >= 0) {
            imgDecrease.alpha = 1.0f
        } else {
            imgDecrease.alpha = 0.0f
        }

        // Unlike the rank list, this leaves visibility alone, so the decrease button and count
        // field set to GONE in convert stay hidden.
        editCount.isEnabled = CartHelper.first_business_status == 1
    }
}
