/*
 * Binds GoodBean items into product rows: image, sold-out overlay, name, manufacturer or batch
 * text, unit line, and either a price or a tip, then wires quantity controls to the cart. convert
 * runs the open setupActivity hook and then setupPrice. setupCart fills the count field and routes
 * its buttons and editor action to doCartModify. doCartModify checks shared CartHelper state,
 * rounds to pack size, checks stock and limit, then calls CartHelper.modifyCartNum and the open
 * checkButtonEnable hook. Focusing the field caches it in CartHelper, and the editor and rejection
 * paths read that cache through getOldNum and setEditTextOldValue.
 */
package com.android.yunhu.cloud.cash.module.home.adapter

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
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
import kotlin.math.max

open class BaseMedicalItemAdapter(layoutResId: Int,data: List<GoodBean>?) : BaseQuickAdapter<GoodBean, BaseViewHolder>(layoutResId,data) {



    override fun convert(helper: BaseViewHolder, item: GoodBean?) {
        item?.let {
            ImageLoader.getInstance()
                .with(mContext)
                .load(it.main_image)
                .setPlaceholderResId(R.drawable.icon_placeholder_gray)
                .bitmapAngle(DensityUtil.dp2px(4f))
                .build().into(helper.getView(R.id.imgGoods))

            val tvSaleOut = helper.getView<TextView>(R.id.tvSaleOut)
            // The sold-out label and mask show only when rest_inventory is exactly 0; a null stock
            // compares unequal to 0L, so it reads as in stock here.
            tvSaleOut.visibility = if (item.rest_inventory != 0L) View.INVISIBLE else View.VISIBLE
            val saleOutMask = helper.getView<View>(R.id.saleOutMask)
            saleOutMask.visibility = if (item.rest_inventory != 0L) View.INVISIBLE else View.VISIBLE
            helper.setText(R.id.tvGoodsName, item.name)

            val tvFactory = helper.getView<TextView>(R.id.tvFactory)
            val tvBatch = helper.getView<TextView>(R.id.tvBatch)
            // Type 2 rows show the medicine text in place of the manufacturer and add the medium
            // pack count to the unit line. INVISIBLE keeps the empty slot's space, while GONE
            // removes it.
            if (item.type != 2) {
                tvBatch.visibility = View.GONE
                if (item.manufacturer.isNullOrEmpty()) {
                    tvFactory.visibility = View.INVISIBLE
                } else {
                    tvFactory.visibility = View.VISIBLE
                    tvFactory.text = item.manufacturer
                }
                helper.setText(R.id.tvGoodsUnit, String.format("%s/%s", item.specification, item.base_unit))
            } else {
                tvFactory.visibility = View.GONE
                if (item.medicine.isNullOrEmpty()) {
                    tvBatch.visibility = View.INVISIBLE
                } else {
                    tvBatch.text = item.medicine
                    tvBatch.visibility = View.VISIBLE
                }
                helper.setText(R.id.tvGoodsUnit, String.format("%s/中包装：%s%s", item.specification, item.medium_pack_num, item.base_unit))

            }

            // indexOf returns the first equal element, so duplicate items by equals all receive
            // that first position.
            it.setupActivity(helper, data.indexOf(it))
            it.setupPrice(helper)
        }
    }

    /**
     * BaseViewHolder.setGone(id, false) hides the view, so by default the price is hidden and the
     * tip shown. The price only appears after both early returns below are passed.
     */
    private fun GoodBean.setupPrice(helper: BaseViewHolder) {
        helper.setGone(R.id.tvPrice, false)
        helper.setGone(R.id.tvOldPrice, false)
        helper.setGone(R.id.tvTip, true)
        if (CartHelper.first_business_status != 1) {
            // Any status other than 1 shows a tip: -1 gets home_recommend_tip2 and every other
            // value gets home_recommend_tip.
            helper.setText(R.id.tvTip, ContextUtil.get().getString(if (CartHelper.first_business_status != -1) R.string.home_recommend_tip else R.string.home_recommend_tip2))
            return
        }
        if (is_constraint == 1 && constraint_condition != 1) {
            helper.setText(R.id.tvTip, ContextUtil.get().getString(R.string.home_recommend_tip3))
            return
        }
        helper.setGone(R.id.tvPrice, true)
        helper.setGone(R.id.tvOldPrice, true)
        helper.setGone(R.id.tvTip, false)
        if (is_special_price != 1) {
            helper.setText(R.id.tvPrice, String.format("¥ %s", price))
        } else {
            helper.setText(R.id.tvPrice, String.format("¥ %s", special_price?.price))
        }

        // The old price shows only when it parses to a float above zero; null or non-numeric text
        // leaves it empty.
        if ((standard_price?.toFloatOrNull() ?: 0f) > 0) {
            helper.setText(R.id.tvOldPrice, standard_price)
        } else {
            helper.setText(R.id.tvOldPrice, "")
        }

        val tvOldPrice = helper.getView<TextView>(R.id.tvOldPrice)
        tvOldPrice.paint.isAntiAlias = true
        // OR-ing the strike-through flag is idempotent, so rebinding a recycled row leaves the
        // flag set once.
        tvOldPrice.paint.flags = tvOldPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

    }


    fun GoodBean.setupCart(helper: BaseViewHolder, maxNum: Long?) {
        val editCount = helper.getView<EditText>(R.id.editCount)
        val imgIncrease = helper.getView<ImageView>(R.id.imgIncrease)
        val imgDecrease = helper.getView<ImageView>(R.id.imgDecrease)

        // 回显数量
        editCount.setText(cart_num?.toString() ?: "0")

        val count = editCount.text.toString().trim().toLong()
        checkButtonEnable(count, maxNum, editCount, imgIncrease, imgDecrease)

        imgIncrease.setOnClickListener {
            // A cleared field counts as the amount in the cart.
            val c = editCount.text.toString().trim().toLongOrNull() ?: cart_num ?: 0L
            // The step is 1 when unpacking is allowed, otherwise the medium pack count. Example:
            // c=0, pack 10, minimal_buy_num 20 gives 10, raised to 20.
            var i = if (is_unpack == 1) 1 else medium_pack_num ?: 1
            var num = c + i
            num = max((minimal_buy_num
                    ?: 0L), num)

            doCartModify(num, c, maxNum, editCount, imgIncrease, imgDecrease)
        }

        imgDecrease.setOnClickListener {
            val c = editCount.text.toString().trim().toLongOrNull() ?: cart_num ?: 0L
            // An empty cart has nothing to decrease.
            if (c == 0L) return@setOnClickListener

            var i = if (is_unpack == 1) 1 else medium_pack_num ?: 1

            // Falling under the minimum clears the item. Example: c=20, step 10, minimum 20 gives
            // 10, which becomes 0.
            var num = c - i
            if (num < (minimal_buy_num ?: 0L)) {
                num = 0
            }
            doCartModify(num, c, maxNum, editCount, imgIncrease, imgDecrease)
        }

        editCount.setOnEditorActionListener { v, actionId, event ->
            if (editCount.text.isNullOrEmpty()) {
                // A cleared field restores the value cached when focus was gained.
                CartHelper.setEditTextOldValue()
            } else {
                var newCount = editCount.text.toString().trim().toLong()

                // Zero passes through unchanged as a removal; any other count is lifted to the
                // minimum purchase.
                if (newCount != 0L) {
                    newCount = max((minimal_buy_num ?: 0L), newCount)
                    editCount.setText(newCount.toString())
                }

                // The old count comes from CartHelper's cache, not from cart_num.
                doCartModify(newCount, CartHelper.getOldNum(), maxNum, editCount, imgIncrease, imgDecrease)

            }
            hiddenKeyboard(editCount)
            // Returning false leaves the editor action unconsumed, so default handling still runs.
            false
        }

        editCount.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                val c = editCount.text.toString().trim().toLongOrNull()
                // This cache supplies getOldNum and setEditTextOldValue for later edits and
                // rejections.
                CartHelper.cacheEditText(editCount, c ?: 0L, goodBean = this)
            }
        }
    }

    /**
     * Empty here; overriding classes decide how the buttons react to the count and limit.
     */
    open fun GoodBean.checkButtonEnable(count: Long, maxNum: Long?, editCount: EditText, imgIncrease: ImageView, imgDecrease: ImageView) {

    }

    /**
     * Empty hook run from convert with the row position.
     */
    open fun GoodBean.setupActivity(helper: BaseViewHolder, pos: Int) {

    }

    internal fun GoodBean.doCartModify(count: Long, oldCount: Long, maxNum: Long?, editCount: EditText, imgIncrease: ImageView, imgDecrease: ImageView) {
        var num = count

        // Purchase is blocked first by a first-business status other than 1, then by controlled
        // sale, before any quantity checks.
        when {
            // 首营状态未通过时弹窗引导申请
            CartHelper.first_business_status != 1 -> {
                val dialog = MedicalTipDialog(mContext)
                dialog.setListener(object : MedicalTipDialog.OnClickListener {
                    override fun cancel() {

                    }

                    override fun sure() {
                        CartHelper.apply_first_business_url?.let {
                            // Navigation happens only when an application URL is set.
                            RouterUtil.navigation(it)
                        }
                    }
                })
                dialog.show()
                return
            }
            is_constraint == 1 && constraint_condition != 1 -> {
                ToastUtil.showShort("该商品已被控销，无法购买")
                CartHelper.setEditTextOldValue()
                return
            }
        }

        // 不可拆零时按中包装数向上取整
        if (is_unpack == 0) {
            medium_pack_num?.let {
                // Rounds up to whole medium packs. Example: num=23 and pack 10 give base 20 and
                // remainder 3, so 10 more makes 30; num=20 stays 20.
                val base = num / it * it
                val medium = if (num % it <= 0) 0 else it
                num = base + medium
            }
        }

        // A null inventory counts as 0, so any positive quantity is rejected, while 0 still
        // passes.
        if (num > (rest_inventory ?: 0L)) {
            ToastUtil.showShort("库存不足")
            CartHelper.setEditTextOldValue()
            return
        }
        // 超出限购数量
        if (num > (maxNum ?: 0L)) {
            ToastUtil.showShort("超出限购数量")
            CartHelper.setEditTextOldValue()
            return
        }
        // The cart is updated first, and then the buttons are refreshed for the accepted count.
        CartHelper.modifyCartNum(this, num, oldCount, editCount)
        checkButtonEnable(num, maxNum, editCount, imgIncrease, imgDecrease)

    }

    private fun hiddenKeyboard(editCount: EditText) {
        val manager: InputMethodManager = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(editCount.applicationWindowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        // Clearing focus makes the next tap regain focus, which caches the field's value again.
        editCount.clearFocus()
    }
}
