/*
 * Collects the purchaser's name, phone, ID card number, address and remark. On a valid confirm it
 * writes them into BillingHelper.cashierPO and sets BillingHelper.isMaRegister. Cancel and close
 * set BillingHelper.isCancelDialog instead. The caller learns the outcome only from these shared
 * flags once the dialog dismisses, because back presses and outside taps are disabled.
 */
package com.android.yunhu.cloud.cash.module.billing.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.android.yunhu.cloud.cash.module.billing.R
import com.android.yunhu.cloud.cash.module.billing.util.BillingHelper
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.yunhu.health.module.core.utils.IdCardUtil

class MaRegisterDialog(context: Context) : Dialog(context, R.style.RegisterDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(R.layout.billing_ma_register_dialog, null)
        setContentView(view)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val editName = view.findViewById<EditText>(R.id.editName)
        val editPhone = view.findViewById<EditText>(R.id.editPhone)
        val editIdNum = view.findViewById<EditText>(R.id.editIdNum)
        val editDesc = view.findViewById<EditText>(R.id.editDesc)
        val editAddress = view.findViewById<EditText>(R.id.editAddress)
        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
        val tvOk = view.findViewById<TextView>(R.id.tvOk)
        val imgClose = view.findViewById<ImageView>(R.id.imgClose)

        tvOk.setOnClickListener {
            val idCard = editIdNum.text.toString().trim()
            // The ID is validated on every tap, before the blank check, but its result is used
            // only after the four required fields pass.
            val validateResult = IdCardUtil.idCardValidate(idCard)
            // Name, phone, ID number and remark are required; address may be left empty.
            if (editName.text.toString().isBlank()
                || editPhone.text.toString().isBlank()
                || editIdNum.text.toString().isBlank()
                || editDesc.text.toString().isBlank()
            ) {
                ToastUtil.showShortSafe("带 * 号的必填项不能为空")
                return@setOnClickListener
            } else if (validateResult != "该身份证有效！") {
                ToastUtil.showShortSafe(validateResult)
                return@setOnClickListener
            }

            BillingHelper.cashierPO?.purchaser_name = editName.text.toString().trim()
            BillingHelper.cashierPO?.purchaser_mobile = editPhone.text.toString().trim()
            // idCard was already trimmed when it was read, so it is stored as validated.
            BillingHelper.cashierPO?.purchaser_card = idCard
            BillingHelper.cashierPO?.purchaser_address = editAddress.text.toString().trim()
            BillingHelper.cashierPO?.remark = editDesc.text.toString().trim()
            BillingHelper.isMaRegister = true
            dismiss()
        }
        tvCancel.setOnClickListener {
            BillingHelper.isCancelDialog = true
            dismiss()
        }
        imgClose.setOnClickListener {
            BillingHelper.isCancelDialog = true
            dismiss()
        }
    }

}
