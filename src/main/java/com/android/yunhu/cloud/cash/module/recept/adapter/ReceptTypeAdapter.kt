/*
 * Binds each payment-way row of a checkout list and keeps the cashier's cash amount and remark
 * across rebinds. convert picks the icon and label from payment_way and puts a check mark on rows
 * whose type equals selectType. On a matching row it also shows either a cash input with live
 * change or a remark input. Both inputs write back into xianjinPriceStr and remark, which
 * calculateChangeStr, calculateChange and getXianJjin read. The change rules need payEditText to
 * be set, since its price is the amount due; without it they give "-" or 0.
 */
package com.android.yunhu.cloud.cash.module.recept.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.android.yunhu.cloud.cash.module.recept.R
import com.android.yunhu.cloud.cash.module.recept.bean.SalesRecoredSettleBean
import com.android.yunhu.cloud.cash.module.recept.bean.parmas.PayParams
import com.android.yunhu.cloud.cash.module.recept.widget.ReceiptsEditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ReceptTypeAdapter(list: MutableList<SalesRecoredSettleBean.PaymentWayBean>) :
    BaseQuickAdapter<SalesRecoredSettleBean.PaymentWayBean, BaseViewHolder>(
        R.layout.recept_type_item,
        list
    ) {

    /**
     * Supplies the amount due through its price, which is read in hundredths; while this is null,
     * change cannot be computed.
     */
    var payEditText: ReceiptsEditText? = null
    /**
     * Payment way whose rows show the check mark and their input; it starts as PAY_TYPE_WEIXIN.
     */
    var selectType = PayParams.PAY_TYPE_WEIXIN
    
    /**
     * Cash as the cashier typed it, in whole units such as "50" or "12.5"; setText restores it on
     * each rebind of the cash row.
     */
    var xianjinPriceStr = ""
    /**
     * Trimmed remark text, put back into the remark field on each rebind of the PAY_TYPE_OTHER
     * row.
     */
    var remark = ""

    override fun convert(helper: BaseViewHolder, item: SalesRecoredSettleBean.PaymentWayBean?) {
        // A null item or null payment_way counts as PAY_TYPE_OTHER, which gets the fallback icon
        // and text.
        val typeId = item?.payment_way ?: PayParams.PAY_TYPE_OTHER

        helper.getView<ImageView>(R.id.ivReceiptsLabel)?.setImageResource(
            when (typeId) {
                PayParams.PAY_TYPE_WEIXIN -> R.drawable.ic_recept_weixin
                PayParams.PAY_TYPE_ALIPAY -> R.drawable.ic_recept_alipay
                PayParams.PAY_TYPE_XIANJIN -> R.drawable.ic_recept_xianjin
                else -> R.drawable.ic_recept_other
            }
        )
        helper.getView<TextView>(R.id.tvReceiptsName)?.let {
            it.text = when (typeId) {
                PayParams.PAY_TYPE_WEIXIN -> it.context.getString(R.string.wx_recept)
                PayParams.PAY_TYPE_ALIPAY -> it.context.getString(R.string.alipay_recept)
                PayParams.PAY_TYPE_XIANJIN -> it.context.getString(R.string.xianjin_recept)
                else -> it.context.getString(R.string.other_recept)
            }
        }

        // Only rows whose type equals selectType show the check; if the list held duplicate types,
        // each of them would show it.
        helper.getView<ImageView>(R.id.ivCheck)?.visibility =
            if (selectType == typeId) View.VISIBLE else View.GONE

        helper.getView<View>(R.id.viewCash)?.let { view ->
            view.visibility = if (selectType == typeId && selectType == PayParams.PAY_TYPE_XIANJIN) {
                View.VISIBLE
            } else {
                View.GONE
            }

            if (view.visibility == View.VISIBLE) {
                helper.getView<EditText>(R.id.etReceipts)?.let { editText ->
                    editText.setText(xianjinPriceStr)
                    helper.getView<TextView>(R.id.tvChange)?.text = calculateChangeStr()

                    // The watcher of the row's previous bind goes, so each keystroke runs one.
                    (editText.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
                    editText.tag = object : TextWatcher {
                        override fun afterTextChanged(str: Editable?) {}

                        override fun beforeTextChanged(
                            str: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            str: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                            // A null sequence stores "0"; cleared text stores an empty string,
                            // which makes the change show "-".
                            xianjinPriceStr = str?.toString()?.trim() ?: "0"
                            helper.getView<TextView>(R.id.tvChange)?.text = calculateChangeStr()
                        }
                    }
                    editText.addTextChangedListener(editText.tag as TextWatcher)
                }
            }
        }

        helper.getView<View>(R.id.spRemarks)?.let { view ->
            view.visibility = if (selectType == typeId && selectType == PayParams.PAY_TYPE_OTHER) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (view.visibility == View.VISIBLE) {
                helper.getView<EditText>(R.id.etRemarks)?.let { editText ->
                    editText.setText(remark)
                    (editText.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
                    editText.tag = object : TextWatcher {
                        override fun afterTextChanged(p0: Editable?) {
                        }

                        override fun beforeTextChanged(
                            p0: CharSequence?,
                            p1: Int,
                            p2: Int,
                            p3: Int
                        ) {
                        }

                        override fun onTextChanged(
                            p0: CharSequence?,
                            p1: Int,
                            p2: Int,
                            p3: Int
                        ) {
                            remark = p0?.toString()?.trim() ?: ""
                        }

                    }
                    editText.addTextChangedListener(editText.tag as TextWatcher)
                }
            }

        }


    }

    // The entered cash amount is scaled by 100 before it is compared with the payable price
    private fun calculateChangeStr(): String {
        return try {
            if (TextUtils.isEmpty(xianjinPriceStr) || payEditText == null) return "-"

            val xianjin = xianjinPriceStr.toDouble() * 100
            // Example: "50" becomes 5000; with a price of 3250 the change is 1750, shown as
            // "17.50". Cash below the price gives "-".
            val change = xianjin - (payEditText?.price ?: return "-")
            if (change >= 0) {
                String.format("%.2f", change / 100)
            } else {
                "-"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "-"
        }
    }

    /**
     * Same rule as calculateChangeStr, but in hundredths, rounded to the nearest one, and 0
     * instead of "-".
     */
    private fun calculateChange(): Long {
        return try {
            if (TextUtils.isEmpty(xianjinPriceStr) || payEditText == null) return 0

            val xianjin = xianjinPriceStr.toDouble() * 100
            val change =
                xianjin - (payEditText?.price?.toDouble() ?: return 0)
            if (change >= 0) {
                // Rounding to the nearest hundredth absorbs small floating-point error left by the
                // scaling by 100.
                Math.round(change)
            } else {
                0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Change owed in hundredths, or 0 when the cash is missing, short or unparseable.
     */
    fun getChange(): Long {
        return calculateChange()
    }

    /**
     * Cash entered, in hundredths: "12.5" gives 1250; empty or non-numeric text gives 0, and the
     * amount due is not checked.
     */
    fun getXianJjin(): Long {
        return if (TextUtils.isEmpty(xianjinPriceStr)) {
            0L
        } else {
            Math.round((xianjinPriceStr.toDoubleOrNull() ?: 0.0) * 100)
        }
    }
}
