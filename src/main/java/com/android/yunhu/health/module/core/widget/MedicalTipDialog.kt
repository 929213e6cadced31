/*
 * Shows a modal confirm dialog with a title, a message, and OK and cancel buttons, built from a
 * layout inflated when the object is created. Because the text views exist before show(), setTitle
 * and setContent can be chained on a new instance. onCreate attaches the view, turns off back-key
 * and outside-touch cancelling, and wires each button to dismiss first and then call the listener.
 */
package com.android.yunhu.health.module.core.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.android.yunhu.health.module.core.R

/**
 * 普通提示弹框
 */

class MedicalTipDialog(ctx: Context) : Dialog(ctx, R.style.TipDialog) {
    private var rootView: View = LayoutInflater.from(ctx).inflate(R.layout.medical_tip_dialog, null)
    private var tvTitle: TextView? = rootView.findViewById(R.id.tvTitle)
    private var tvContent: TextView? = rootView.findViewById(R.id.tvContent)
    /**
     * Stays null unless setListener is called; in that case both buttons only dismiss.
     */
    private var listener: OnClickListener? = null

    // Callers set it through setListener(..).
    fun setListener(listener: OnClickListener) {
        this.listener = listener
    }

    interface OnClickListener {
        fun sure()
        fun cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(rootView)
        rootView.findViewById<TextView>(R.id.tvOk).setOnClickListener {
            dismiss()
            listener?.sure()
        }
        rootView.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
            listener?.cancel()
        }
    }

    /**
     * Takes a String, so it overloads Dialog.setTitle rather than overriding it, and it returns
     * this for chaining.
     */
    fun setTitle(title: String): MedicalTipDialog {
        tvTitle?.text = title
        return this
    }

    fun setContent(content: String): MedicalTipDialog {
        tvContent?.text = content
        return this
    }
}
