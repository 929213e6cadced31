/*
 * A confirmation dialog configured only through DialogBuilder. The builder stores the texts and a
 * listener, and build() passes the builder itself to the dialog. onCreate copies its values into
 * the medical_tip_dialog layout when the dialog is first shown. Both buttons dismiss the dialog
 * before calling the listener.
 */
package com.android.yunhu.health.module.core.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.android.yunhu.health.module.core.R

/**
 * 确认提示框，用 DialogBuilder 设置标题、内容、按钮文字和回调；与 MedicalTipDialog 共用布局。
 */
class PromptBoxDialog private constructor(context: Context, private val builder: DialogBuilder) :
    Dialog(context, R.style.TipDialog) {

    /**
     * One callback per button; with no listener set, a click only dismisses.
     */
    interface PromptBoxDialogListener {
        fun sure()
        fun cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each view lookup is null-safe, so a view missing from the layout is skipped.
        setContentView(R.layout.medical_tip_dialog)
        // Without a title the layout's own heading stays.
        builder.title?.let { findViewById<TextView>(R.id.tvTitle)?.text = it }
        // Content is set even when null, which leaves the text empty.
        findViewById<TextView>(R.id.tvContent)?.text = builder.content
        findViewById<TextView>(R.id.tvOk)?.apply {
            // Without a label, the layout's default button text stays.
            builder.sure?.let { text = it }
            // The dialog is dismissed before the callback runs.
            setOnClickListener {
                dismiss()
                builder.listener?.sure()
            }
        }
        findViewById<TextView>(R.id.tvCancel)?.apply {
            builder.cancel?.let { text = it }
            setOnClickListener {
                dismiss()
                builder.listener?.cancel()
            }
        }
    }

    /**
     * Private constructor; instances come from create().
     */
    class DialogBuilder private constructor(private val context: Context) {
        /**
         * Internal so the dialog can read these fields; null means keep the layout's default.
         */
        internal var title: String? = null
        internal var content: String? = null
        internal var sure: String? = null
        internal var cancel: String? = null
        internal var listener: PromptBoxDialogListener? = null

        companion object {
            @JvmStatic
            fun create(context: Context): DialogBuilder = DialogBuilder(context)
        }

        fun setTitle(title: String): DialogBuilder = apply { this.title = title }

        fun setContent(content: String): DialogBuilder = apply { this.content = content }

        fun setSure(sure: String): DialogBuilder = apply { this.sure = sure }

        fun setCancel(cancel: String): DialogBuilder = apply { this.cancel = cancel }

        fun setListener(listener: PromptBoxDialogListener): DialogBuilder = apply { this.listener = listener }

        /**
         * The dialog keeps this builder and reads it in onCreate, so changes made after build()
         * but before the first show still apply.
         */
        fun build(): PromptBoxDialog = PromptBoxDialog(context, this)
    }
}
