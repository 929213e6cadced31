/*
 * Lets the cashier choose how a prescription is attached to the sale: open the /billing/relateotc
 * screen for a result, or mark it as paper. Both choices set BillingHelper.isRelateOtc and write a
 * prescription_status code into cashierPO. Closing sets isCancelDialog instead.
 */
package com.android.yunhu.cloud.cash.module.billing.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.android.yunhu.cloud.cash.module.billing.R
import com.android.yunhu.cloud.cash.module.billing.util.BillingHelper
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.yunhu.health.module.core.utils.RouterUtil

/**
 * An Activity is kept, not just a Context, because navigationForResult is called with it together
 * with the request code.
 */
class RelateOtcDialog(private val mActivity: Activity) : Dialog(mActivity, R.style.RegisterDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(mActivity).inflate(R.layout.billing_relate_otc_dialog, null)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(view)
        val imgClose = view.findViewById<ImageView>(R.id.imgClose)
        val relateOtcLayout = view.findViewById<View>(R.id.relateOtcLayout)
        val paperOtcLayout = view.findViewById<View>(R.id.paperOtcLayout)
        imgClose.setOnClickListener {
            BillingHelper.isCancelDialog = true
            dismiss()
        }
        // Status "1" is written before navigating. This branch does not dismiss, so the dialog
        // stays open behind the launched screen.
        relateOtcLayout.setOnClickListener {
            BillingHelper.isRelateOtc = true
            BillingHelper.cashierPO?.prescription_status = "1"
            // the request code identifies the result of the prescription selection screen
            RouterUtil.navigationForResult(mActivity, "/billing/relateotc", SPConstant.REQUEST_RELATE_CODE)
        }
        paperOtcLayout.setOnClickListener {
            // Status "2" marks a paper prescription, and the dialog dismisses at once without
            // opening any screen.
            BillingHelper.cashierPO?.prescription_status = "2"
            BillingHelper.isRelateOtc = true
            dismiss()
        }
    }

}
