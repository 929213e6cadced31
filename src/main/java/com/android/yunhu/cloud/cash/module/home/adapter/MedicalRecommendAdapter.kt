/*
 * Binds each GoodBean into a recommendation row. The row shows an image, a sold-out mask, the
 * name, a manufacturer or batch line, the unit, tag chips, a price block and a cart quantity
 * stepper. convert fills the static parts and then calls setupActivity, setupPrice and setupCart
 * in that order. setupCart's button, editor and focus listeners all route changes through
 * doCartModify, which checks qualification, control status, pack rounding, inventory and the
 * purchase limit before handing the number to CartHelper and refreshing the stepper through
 * checkButtonEnable. CartHelper holds shared state: first_business_status, the
 * purchase-qualification URL and the edit field's old value, which is cached on focus and restored
 * when a change is rejected.
 */
package com.android.yunhu.cloud.cash.module.home.adapter

import android.content.Context
import android.graphics.Paint
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.yunhu.cloud.cash.module.home.R
import com.android.yunhu.cloud.cash.module.home.bean.GoodBean
import com.android.yunhu.cloud.cash.module.home.utils.CartHelper
import com.android.yunhu.health.lib.utils.DensityUtil
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.yunhu.health.module.core.bitmap.ImageLoader
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.module.core.widget.MedicalTipDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mapleslong.android.arch.lib.utils.ContextUtil

/**
 * Row adapter over home_medical_recommend_item; every row is rebound on recycle, so each setup
 * method resets the views it touches.
 */
class MedicalRecommendAdapter(
    data: List<GoodBean>?
) : BaseQuickAdapter<GoodBean, BaseViewHolder>(R.layout.home_medical_recommend_item, data) {

    override fun convert(helper: BaseViewHolder, item: GoodBean?) {
        // A null item returns before anything is set, so the recycled row keeps whatever the
        // previous binding left.
        item ?: return

        ImageLoader.getInstance()
            .with(mContext)
            .load(item.main_image)
            .setPlaceholderResId(R.drawable.icon_placeholder_gray)
            .bitmapAngle(DensityUtil.dp2px(4f))
            .build()
            .into(helper.getView<ImageView>(R.id.imgGoods))

        // 设置售罄状态
        val tvSaleOut = helper.getView<TextView>(R.id.tvSaleOut)
        // Only an inventory of exactly 0 counts as sold out; a null rest_inventory leaves both the
        // label and the mask invisible.
        tvSaleOut.visibility = if (item.rest_inventory == 0L) View.VISIBLE else View.INVISIBLE
        val saleOutMask = helper.getView<View>(R.id.saleOutMask)
        // Same condition as the label above, so the mask and the sold-out text always appear
        // together.
        saleOutMask.visibility =
            if (item.rest_inventory != null && item.rest_inventory == 0L) View.VISIBLE else View.INVISIBLE

        // 设置商品名称
        helper.setText(R.id.tvGoodsName, item.name)

        // 设置生产厂家
        val tvFactory = helper.getView<TextView>(R.id.tvFactory)
        // 设置生产批号
        val tvBatch = helper.getView<TextView>(R.id.tvBatch)
        // 商品单位
        if (item.type != 2) {
            // Goods whose type is not 2 never show a batch line; the manufacturer line is shown
            // only when it has text.
            tvBatch.visibility = View.GONE
            if (item.manufacturer.isNullOrEmpty()) {
                tvFactory.visibility = View.GONE
            } else {
                tvFactory.visibility = View.VISIBLE
                tvFactory.text = item.manufacturer
            }
            // Unit reads spec/base unit, e.g. specification "10g" and base_unit "box" give
            // "10g/box"; a null field prints as "null".
            helper.setText(R.id.tvGoodsUnit, String.format("%s/%s", item.specification, item.base_unit))
        } else {
            // Type 2 goods show the medicine text in the batch view instead of a manufacturer.
            tvFactory.visibility = View.GONE
            if (item.medicine.isNullOrEmpty()) {
                tvBatch.visibility = View.GONE
            } else {
                tvBatch.text = item.medicine
                tvBatch.visibility = View.VISIBLE
            }
            // Adds the medium pack count, e.g. "0.25g*24", 10 and "盒" give "0.25g*24/中包装：10盒"; a
            // null pack count renders "null".
            helper.setText(R.id.tvGoodsUnit, String.format("%s/中包装：%s%s", item.specification, item.medium_pack_num.toString(), item.base_unit))
        }

        // Routes taps on the info and price areas to the adapter's item-child click listener
        // rather than handling them here.
        helper.addOnClickListener(R.id.infoLayout, R.id.priceLayout)

        setupActivity(item, helper)

        setupPrice(item, helper)

        setupCart(item, helper)
    }

    /**
     * 设置活动信息
     */
    private fun setupActivity(good: GoodBean, helper: BaseViewHolder) {
        val inflater: LayoutInflater = LayoutInflater.from(mContext)

        val container = helper.getView<LinearLayout>(R.id.tagContainer)
        // Rows are recycled, so old tags must be removed or they would pile up on each bind.
        container.removeAllViews()
        // 医保标签
        if (good.is_medical_insurance == 1) {
            inflater.inflate(R.layout.home_green_tag, container, true)
        }
        // 营销标签
        good.activities?.list?.let {
            for (activity in it) {
                if (activity?.type == 11) {
                    // Inflated without a parent, so the tag root's layout params are dropped and
                    // the container's default params apply on addView.
                    val view = inflater.inflate(R.layout.home_yellow_tag, null)
                    val tvTag = view.findViewById<TextView>(R.id.tvYellowTag)
                    tvTag.text = activity.tag
                    container.addView(view)
                } else if (activity?.type == 10) {
                    val view = inflater.inflate(R.layout.home_send_tag, null)
                    val tvSendTag = view.findViewById<TextView>(R.id.tvSendTag)
                    tvSendTag.text = activity.tag
                    val tvSendDesc = view.findViewById<TextView>(R.id.tvSendDesc)
                    tvSendDesc.text = activity.tag_describe
                    container.addView(view)
                } else {
                    // Any other activity type, including a null entry, falls to the red tag; a
                    // null entry sets null text.
                    val view = inflater.inflate(R.layout.home_red_tag, null)
                    val tvRedTag = view.findViewById<TextView>(R.id.tvRedTag)
                    tvRedTag.text = activity?.tag
                    container.addView(view)
                }
            }
        }
    }

    private fun setupPrice(good: GoodBean, helper: BaseViewHolder) {
        // setGone(id, false) hides the view, so the starting state is all prices hidden and only
        // the tip shown.
        helper.setGone(R.id.tvPrice, false)
        helper.setGone(R.id.tvOldPrice, false)
        helper.setGone(R.id.tvSubPrice, false)
        helper.setGone(R.id.priceLayout, false)
        helper.setGone(R.id.tvTip, true)
        // 未认证资质
        if (CartHelper.first_business_status != 1) {
            helper.setText(R.id.tvTip, ContextUtil.get().getString(
                if (CartHelper.first_business_status == -1) {
                    R.string.home_recommend_tip2
                } else {
                    R.string.home_recommend_tip
                }
            ))
            return
        }
        // 限制购卖
        if (good.is_constraint == 1
            && (good.constraint_condition == null || good.constraint_condition != 1)
        ) {
            // Controlled goods whose constraint_condition is not 1 show tip3 and no price;
            // doCartModify rejects the same case.
            helper.setText(R.id.tvTip, ContextUtil.get().getString(R.string.home_recommend_tip3))
            return
        }
        // Reached only when the status is 1 and the goods are not blocked, so the price views are
        // shown and the tip is hidden.
        helper.setGone(R.id.priceLayout, true)
        helper.setGone(R.id.tvPrice, true)
        helper.setGone(R.id.tvOldPrice, true)
        helper.setGone(R.id.tvSubPrice, true)
        helper.setGone(R.id.tvTip, false)
        // 价格/零售价/控销价
        if (good.is_special_price == 1) {
            // With a null special_price the text becomes "¥ null".
            helper.setText(R.id.tvPrice, String.format(
                "¥ %s",
                good.special_price?.price
            ))
        } else {
            helper.setText(R.id.tvPrice, String.format("¥ %s", good.price))
        }
        // 原价
        val salePrice: Float = good.standard_price?.toFloatOrNull() ?: 0f
        if (salePrice > 0) {
            helper.setText(R.id.tvOldPrice, good.standard_price)
        } else {
            helper.setText(R.id.tvOldPrice, "")
        }
        val tvOldPrice = helper.getView<TextView>(R.id.tvOldPrice)
        tvOldPrice.paint.apply {
            this.isAntiAlias = true
            // OR-ing the flag is idempotent, so repeated binds keep a single strike-through; the
            // flag is never cleared.
            this.flags = this.flags or Paint.STRIKE_THRU_TEXT_FLAG // STRIKE_THRU_TEXT_FLAG即添加删除线
        }
        // Constraint with condition 1 shows the control price, otherwise the retail price; type 2
        // goods omit the gross margin.
        if (good.is_constraint == 1
            && good.constraint_condition != null && good.constraint_condition == 1
        ) {
            if (good.type == 2) {
                helper.setText(R.id.tvSubPrice, String.format(
                    "控销价 ¥%s",
                    good.product_constraint?.price
                ))
            } else {
                helper.setText(R.id.tvSubPrice, String.format(
                    "控销价 ¥%s | 毛利%s",
                    good.product_constraint?.price, good.product_constraint?.gross_profit_rate ?: ""
                ) + "%")
            }
        } else {
            if (good.type == 2) {
                helper.setText(R.id.tvSubPrice, String.format(
                    "零售价 ¥%s",
                    good.retail_price
                ))
            } else {
                helper.setText(R.id.tvSubPrice, String.format(
                    "零售价 ¥%s | 毛利%s",
                    good.retail_price, good.gross_profit_rate ?: ""
                ) + "%")
            }
        }
    }

    /**
     * 购物车逻辑
     */
    private fun setupCart(good: GoodBean, helper: BaseViewHolder) {
        // The purchase cap is maximum_buy_num under condition-1 control, falling back to
        // rest_inventory; it may stay null, and later checks read null as 0.
        var maxGoodsNum: Long? = null
        if (good.is_constraint == 1
            && good.constraint_condition != null && good.constraint_condition == 1
        ) {
            maxGoodsNum = good.product_constraint?.maximum_buy_num ?: good.rest_inventory
        } else {
            maxGoodsNum = good.rest_inventory
        }
        //购物车数量显示
        val editCount = helper.getView<EditText>(R.id.editCount)
        val imgIncrease = helper.getView<ImageView>(R.id.imgIncrease)
        val imgDecrease = helper.getView<ImageView>(R.id.imgDecrease)

        // Writing then re-reading the field gives a count equal to cart_num, or 0 when it is null;
        // this count sets the stepper's initial state.
        editCount.setText((good.cart_num ?: 0L).toString())
        var count = editCount.text.toString().trim().toLong()
        checkButtonEnable(good, count, maxGoodsNum, imgIncrease, imgDecrease, editCount)

        // 添加到购物车
        imgIncrease.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A cleared field counts as the amount in the cart.
                val count = editCount.text.toString().trim().toLongOrNull() ?: good.cart_num ?: 0L
                // The step is 1 when splitting is allowed, otherwise the medium pack size,
                // defaulting to 1.
                val packNum = if (good.is_unpack == 1)
                    1L else good.medium_pack_num?.toLong() ?: 1L
                val newNum = count + packNum
                // The first add jumps to the minimum purchase, e.g. count 0, pack 10 and minimum
                // 20 give 10, which is raised to 20.
                val num = newNum.coerceAtLeast(good.minimal_buy_num ?: 0)
                doCartModify(good, num, count, maxGoodsNum, editCount, imgIncrease, imgDecrease)
            }
        })
        // 从购物车中删除
        imgDecrease.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val count = editCount.text.toString().trim().toLongOrNull() ?: good.cart_num ?: 0L
                val packNum = if (good.is_unpack == 1)
                    1L else good.medium_pack_num?.toLong() ?: 1L
                val newNum = count - packNum
                // Dropping below the minimum clears the item, e.g. count 20, pack 10 and minimum
                // 20 give 10 < 20, so the result is 0.
                val num = if (newNum < (good.minimal_buy_num ?: 0)) 0L else newNum
                doCartModify(good, num, count, maxGoodsNum, editCount, imgIncrease, imgDecrease)
            }
        })
        // 输入框控制购物车数量
        editCount.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                var num = 0L
                // An emptied field restores the cached value and skips the cart change, but the
                // keyboard is still hidden.
                if (editCount.text.isNullOrEmpty()) {
                    CartHelper.setEditTextOldValue()
                } else {
                    num = editCount.text.toString().trim().toLong()
                    if (num != 0L) {
                        // A nonzero entry is raised to the minimum, e.g. typed 5 with minimum 10
                        // becomes 10; an entry of 0 passes through to remove the item.
                        num = (good.minimal_buy_num ?: 0).coerceAtLeast(num)
                        editCount.setText(num.toString())
                    }
                    doCartModify(
                        good, num, CartHelper.getOldNum(), maxGoodsNum,
                        editCount, imgIncrease, imgDecrease)
                }
                hiddenKeyboard(editCount)
                // Returning false lets the platform's default editor-action handling run as well.
                return false
            }
        })
        // 数量输入框变化前缓存旧值
        editCount.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // The value is cached on focus so it can be restored after a rejection and sent as
                // oldNum when editing ends.
                if (hasFocus) {
                    val count = editCount.text.toString().trim().toLongOrNull()
                    CartHelper.cacheEditText(editCount, count ?: 0, goodBean = good)
                }
            }
        }
    }

    /**
     * 修改购物车
     */
    fun doCartModify(
        good: GoodBean, newNum: Long, oldNum: Long, maxGoodsNum: Long?,
        editCount: EditText, imgIncrease: ImageView, imgDecrease: ImageView
    ) {
        // The checks run in order and the first failing one returns, so CartHelper sees only
        // numbers that passed all of them.
        var finalNum = newNum
        // 未认证
        if (CartHelper.first_business_status != 1
            && good.type == 1
        ) {
            val dialog = MedicalTipDialog(mContext)
            dialog.setListener(object : MedicalTipDialog.OnClickListener {
                override fun sure() {
                    CartHelper.apply_first_business_url?.let {
                        RouterUtil.navigation(it)
                    }
                }

                override fun cancel() {

                }
            })
            dialog.show()
            return
        }
        // 限购
        if (good.is_constraint == 1
            && (good.constraint_condition == null || good.constraint_condition != 1)
        ) {
            ToastUtil.showShort("该商品已被控销，无法购买")
            CartHelper.setEditTextOldValue()
            return
        }
        // 不可拆零
        if (good.is_unpack == 0 && good.medium_pack_num != null) {
            finalNum = (finalNum / good.medium_pack_num!!) * good.medium_pack_num!!
            finalNum += when ((newNum % good.medium_pack_num!!) > 0) {
                true -> good.medium_pack_num!!.toLong()
                false -> 0L
            }
        }
        // 库存不足
        if (finalNum > (good.rest_inventory ?: 0)) {
            ToastUtil.showShort("库存不足")
            CartHelper.setEditTextOldValue()
            return
        }
        // 超出限购数量
        if (finalNum > (maxGoodsNum ?: 0)) {
            ToastUtil.showShort("超出限购数量")
            CartHelper.setEditTextOldValue()
            return
        }

        // The stepper is refreshed from finalNum, which can differ from what was requested after
        // rounding.
        CartHelper.modifyCartNum(good, finalNum, oldNum, editCount)
        checkButtonEnable(good, finalNum, maxGoodsNum, imgIncrease, imgDecrease, editCount)
    }

    private fun checkButtonEnable(
        good: GoodBean,
        newNum: Long,
        maxGoodsNum: Long?,
        imgIncrease: ImageView,
        imgDecrease: ImageView,
        editCount: EditText
    ) {
        // Increase is disabled at or above the cap; with a null cap it stays enabled only at 0.
        if (newNum == maxGoodsNum || newNum > (maxGoodsNum ?: 0)) {
            imgIncrease.alpha = 0.4f
            imgIncrease.isEnabled = false
        } else {
            imgIncrease.alpha = 1f
            imgIncrease.isEnabled = true
        }
        // At zero or below, the decrease button is transparent and disabled, and both it and the
        // field are gone, leaving only increase.
        if (newNum == 0L || newNum < 0) {
            imgDecrease.alpha = 0f
            imgDecrease.isEnabled = false
        } else {
            imgDecrease.alpha = 1f
            imgDecrease.isEnabled = true
        }
        imgDecrease.visibility =
            if (newNum == 0L || newNum < 0) View.GONE else View.VISIBLE
        editCount.visibility =
            if (newNum == 0L || newNum < 0) View.GONE else View.VISIBLE
    }

    private fun hiddenKeyboard(editCount: EditText) {
        val imm: InputMethodManager = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(editCount.applicationWindowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        // Clearing focus means the next tap into the field fires the focus listener again, which
        // re-caches the old value.
        editCount.clearFocus()
    }
}
