/*
 * Binds each medicine in a billing list into a row showing its name, price, batch, spec, stock,
 * location, barcode and manufacturer, and lets the user change the row's discount and quantity or
 * remove it. Each change goes through BillingHelper to update the item and then sets
 * BillingHelper.liveReCal to true. The discount field has three listeners: the editor action
 * commits on Done or Enter, a TextWatcher checks each edit against 0..100, and losing focus turns
 * an empty field into "0". The watcher is kept in the field's tag, so a reused row swaps out its
 * old watcher instead of adding another.
 */
package com.android.yunhu.cloud.cash.module.billing.adapter

import android.content.Context.INPUT_METHOD_SERVICE
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.android.yunhu.cloud.cash.module.billing.R
import com.android.yunhu.cloud.cash.module.billing.bean.BillingBean
import com.android.yunhu.cloud.cash.module.billing.util.BillingHelper
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.text.DecimalFormat

/**
 * Each BillingBean is bound into billing_item_layout, and the list, which may be null, is passed
 * as it is to the base adapter.
 */
class BillingSwipeAdapter(data: MutableList<BillingBean>?)
    : BaseQuickAdapter<BillingBean, BaseViewHolder>(R.layout.billing_item_layout, data) {

    /**
     * Retail prices are integers divided by 100 before formatting, so an item_retail_price of 1250
     * shows as "¥ 12.50".
     */
    val decimalFormat = DecimalFormat("0.00")
    /**
     * The discount watcher sets this to true on any text change, and this class never sets it back
     * to false.
     */
    var isEditDiscount = false

    /**
     * This runs on every bind, including rebinds of reused views, so every listener below is
     * installed again and holds the item of the current bind.
     */
    override fun convert(helper: BaseViewHolder, item: BillingBean?) {
        // 药品名称+类型
        helper.getView<TextView>(R.id.tvTitle).text =
                String.format("%s %s", item?.item_name, item?.item_general_name)
        // 药品价格
        helper.getView<TextView>(R.id.tvPrice).text =
                String.format("¥ %s",decimalFormat.format(item?.let { it.item_retail_price / 100.0 }))
        // 批号
        helper.getView<TextView>(R.id.tvBatchNumber).text =
                String.format("批号：%s", item?.batch_number)
        // 药品规格
        helper.getView<TextView>(R.id.tvMedicineSpec).text =
                String.format("规格：%s", item?.item_specification)
        // 库存
        helper.getView<TextView>(R.id.tvMedicineStock).text =
                String.format("库存：%s", item?.available_stock)
        // 药品货位
        helper.getView<TextView>(R.id.tvMedicineAllocation).text =
                String.format("货位：%s", item?.warehouse_location_name)
        // 条码
        helper.getView<TextView>(R.id.tvBarcode)
                .text = item?.item_bar_code
        // 药品产地
        helper.getView<TextView>(R.id.tvMedicineAddress)
                .text = item?.item_manufacturer

        val editMedicineDiscount = helper.getView<EditText>(R.id.editMedicineDiscount)
        editMedicineDiscount.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Done on the soft keyboard and a hardware Enter key both commit the discount.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // An empty field commits a discount of 0 and writes "0" back, so the field is
                    // not left blank after committing.
                    if (editMedicineDiscount.text.isNullOrEmpty()) {
                        var inputMan = mContext.getSystemService(INPUT_METHOD_SERVICE) as
                                InputMethodManager
                        inputMan.hideSoftInputFromWindow(editMedicineDiscount.applicationWindowToken,
                                InputMethodManager.HIDE_NOT_ALWAYS)
                        editMedicineDiscount.setText("0")
                        item?.let { BillingHelper.itemDiscountModify(it, 0) }
                        editMedicineDiscount.clearFocus()
                        BillingHelper.liveReCal.value = true
                    } else {
                        // toIntOrNull returns null for text that is not a number or is too long
                        // for an Int, and null is not in 0..100, so that input shows the toast.
                        // For example "150" parses to 150, which is out of range, so the toast
                        // shows and the field keeps focus.
                        if (editMedicineDiscount.text.toString().toIntOrNull() in 0..100) {
                            var inputMan = mContext.getSystemService(INPUT_METHOD_SERVICE)
                                    as InputMethodManager
                            inputMan.hideSoftInputFromWindow(editMedicineDiscount.applicationWindowToken,
                                    InputMethodManager.HIDE_NOT_ALWAYS)
                            item?.let {
                                BillingHelper.itemDiscountModify(it, editMedicineDiscount.text
                                        .toString().toInt())
                            }
                            editMedicineDiscount.clearFocus()
                            BillingHelper.liveReCal.value = true
                        } else {
                            ToastUtil.showShortSafe("请输入0～100的数字")
                        }
                    }
                }
                // Returning true consumes the action even when the input is rejected, so the
                // editor's default handling of Done does not run.
                return true
            }
        })

        // The watcher of the row's previous bind goes, so edits reach only the item of this bind.
        (editMedicineDiscount.tag as? TextWatcher)?.let { editMedicineDiscount.removeTextChangedListener(it) }
        editMedicineDiscount.tag = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The empty case records a discount of 0 for the item but does not change the
                // visible text. The blur listener below writes the "0".
                isEditDiscount = true
                if (s.isNullOrEmpty()) {
                    item?.let { it1 -> BillingHelper.itemDiscountModify(it1, 0) }
                } else {
                    if (s.toString().trim().toIntOrNull() in 0..100) {
                        item?.let { it1 -> BillingHelper.itemDiscountModify(it1, editMedicineDiscount
                                .text.toString().toInt()) }
                    } else {
                        ToastUtil.showShortSafe("请输入0～100的数字")
                        val selectionEnd: Int = editMedicineDiscount.selectionEnd
                        // Removes the character just before the cursor, i.e. the one just typed:
                        // "10" with "1" typed at the end becomes "101", the cursor is at 3, range
                        // 2..3 is removed, and the text goes back to "10" with the cursor at 2. The
                        // delete comes back here until the text is in range, so a pasted run of
                        // digits goes one by one and the cursor stays within the shorter text.
                        s?.delete(selectionEnd - 1, selectionEnd)
                        editMedicineDiscount.setText(s)
                        editMedicineDiscount.setSelection(minOf(selectionEnd - 1, editMedicineDiscount.length()))
                    }
                }
            }
        }
        // The tag must hold this same instance, because the removal above finds the old watcher
        // through the tag on the next bind.
        editMedicineDiscount.addTextChangedListener(editMedicineDiscount.tag as TextWatcher)

        editMedicineDiscount.onFocusChangeListener = object: View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus) {
                    // This setText goes through the watcher, which parses "0" and records a
                    // discount of 0 for the item.
                    if (editMedicineDiscount.text.isNullOrEmpty()) editMedicineDiscount.setText("0")
                }
            }
        }

        // 药品购买数量与折扣
        if (item!=null){
            helper.getView<TextView>(R.id.tvMedicineCount).text ="${BillingHelper.getItemCount(item)}"
            // The new watcher is already registered, so this setText also triggers
            // afterTextChanged. That sets isEditDiscount to true and records the item's current
            // discount again on every bind.
            editMedicineDiscount.setText("${BillingHelper.getItemDiscount(item)}")
        }

        // 单、双处方标识、麻黄碱标识
        if (item!=null){
            // Each of the three tags is shown or hidden separately, so a row can show any
            // combination of them.
            helper.getView<ImageView>(R.id.imgSingleTag).visibility=if (BillingHelper.isPrescription(item)) View.VISIBLE else View.GONE
            helper.getView<ImageView>(R.id.imgDoubleTag).visibility=if (BillingHelper.isDoublePrescription(item)) View.VISIBLE else View.GONE
            helper.getView<ImageView>(R.id.imgMaTag).visibility=if (BillingHelper.isContainingEphedrine(item)) View.VISIBLE else View.GONE
        }
        // 药品数量增加
        helper.getView<View>(R.id.increaseLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (item != null) {
                    // The count cannot go past available_stock. With a stock of 5 and a count of
                    // 5, the toast shows and the count stays at 5.
                    if (BillingHelper.getItemCount(item) >= item.available_stock) {
                        ToastUtil.showShort("已到达最大可销库存")
                        return
                    }
                    BillingHelper.itemIncrease(item)
                    // Only the count text is updated in place, and the row is not rebound, so the
                    // discount field and its listeners stay as they are.
                    val tvMedicineCount: TextView = helper.getView<TextView>(R.id.tvMedicineCount)
                    tvMedicineCount.text = "${BillingHelper.getItemCount(item)}"
                    BillingHelper.liveReCal.value = true
                }
            }
        })

        // 药品数量减少
        helper.getView<View>(R.id.decreaseLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (item != null) {
                    // A count of 1 is the lowest allowed. Tapping decrease at 1 shows the toast
                    // and leaves the item unchanged.
                    if (BillingHelper.getItemCount(item) == 1) {
                        ToastUtil.showShort("数量不能小于 1")
                        return
                    }
                    BillingHelper.itemDecrease(item)
                    val tvMedicineCount: TextView = helper.getView<TextView>(R.id.tvMedicineCount)
                    tvMedicineCount.text = "${BillingHelper.getItemCount(item)}"
                    BillingHelper.liveReCal.value = true
                }
            }
        })

        // 移除药品
        helper.getView<View>(R.id.deleteLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (item == null) return
                // 获取当前位置，记录下
                val position: Int = data.indexOf(item)
                // 删除当前位置
                BillingHelper.itemRemove(item)
                // Only this row is animated out, and the rest of the list is not redrawn.
                notifyItemRemoved(position)
                BillingHelper.liveReCal.value = true
            }
        })
    }
}
