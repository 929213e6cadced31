/*
 * Shows a red packet dialog that back presses and outside touches can't close, so only its two
 * image buttons end it. Tapping the packet notifies the optional listener and then dismisses,
 * while close only dismisses.
 */
package com.android.yunhu.cloud.cash.module.main.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView

import com.android.yunhu.cloud.cash.module.main.R

/**
 * 红包弹窗
 */
class CashPacketDialog(context: Context) : Dialog(context, R.style.dialog){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.main_home_red_packet_dialog, null))
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }
        // The listener runs before dismiss; if no listener has been set, the tap only closes the
        // dialog.
        findViewById<ImageView>(R.id.imgRedPacket).setOnClickListener {
            cashPacketDialogListener?.doOpenCashPacket()
            dismiss()
        }
    }

    var cashPacketDialogListener: CashPacketDialogListener? = null

     interface CashPacketDialogListener{
        fun doOpenCashPacket()
    }
}
