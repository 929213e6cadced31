/*
 * Shows a form that collects purchaser details. On confirm it copies them into the shared
 * BillingHelper.cashierPO and sets BillingHelper.isDualTrackSalesRegister. Cancel or close sets
 * BillingHelper.isCancelDialog instead and leaves cashierPO as it was. The dialog returns nothing,
 * so the caller must read these shared flags after it dismisses. Name and remark are the only
 * required fields.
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

/**
 * 双轨销售
 */
class DualTrackSalesDialog(context: Context) : Dialog(context, R.style.RegisterDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(R.layout.billing_dual_track_sales_dialog, null)
        // Back presses and outside taps cannot dismiss the dialog, so it ends only through its
        // three buttons, and each button sets a BillingHelper flag.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(view)

        val editName = view.findViewById<EditText>(R.id.editName)
        val editPhone = view.findViewById<EditText>(R.id.editPhone)
        val editDesc = view.findViewById<EditText>(R.id.editDesc)
        val editAddress = view.findViewById<EditText>(R.id.editAddress)
        val editAge = view.findViewById<EditText>(R.id.editAge)

        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
        val tvOk = view.findViewById<TextView>(R.id.tvOk)
        val imgClose = view.findViewById<ImageView>(R.id.imgClose)
        val radioMan = view.findViewById<ImageView>(R.id.radioMan)
        val radioFeman = view.findViewById<ImageView>(R.id.radioFeman)
        // Male is the default, so purchaser_sex is 1 unless the female radio is tapped.
        radioMan.isSelected = true

        // Each radio selects its own sex, so exactly one of them is always selected.
        radioMan.setOnClickListener {
            radioMan.isSelected = true
            radioFeman.isSelected = !radioMan.isSelected
        }

        radioFeman.setOnClickListener {
            radioMan.isSelected = false
            radioFeman.isSelected = !radioMan.isSelected
        }

        tvOk.setOnClickListener {
            // Blank means empty or whitespace only, so a name of "   " is rejected and the dialog
            // stays open.
            if (editName.text.toString().isBlank() || editDesc.text.toString().isBlank()) {
                ToastUtil.showShortSafe("带 * 号的必填项不能为空")
                return@setOnClickListener
            }
            // Each write goes through ?., so a null cashierPO skips the write, while
            // isDualTrackSalesRegister is still set below.
            BillingHelper.cashierPO?.purchaser_name = editName.text.toString().trim()
            BillingHelper.cashierPO?.purchaser_mobile = editPhone.text.toString().trim()
            BillingHelper.cashierPO?.purchaser_address = editAddress.text.toString().trim()
            // Non-numeric or blank age becomes null: "30" gives 30, while "" or "3O" gives null.
            BillingHelper.cashierPO?.purchaser_age = editAge.text.toString().trim().toIntOrNull()
            BillingHelper.cashierPO?.purchaser_sex = if (radioMan.isSelected) 1 else 0
            BillingHelper.cashierPO?.remark = editDesc.text.toString().trim()
            BillingHelper.isDualTrackSalesRegister = true
            dismiss()
        }
        // Cancel and close behave the same: they set the flag and dismiss without writing any
        // purchaser data.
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
