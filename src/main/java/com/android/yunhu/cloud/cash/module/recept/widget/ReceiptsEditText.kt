package com.android.yunhu.cloud.cash.module.recept.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import com.android.yunhu.health.lib.utils.toast.ToastUtil

/**
 * Money input that keeps a snapshot of the text before each edit, checks the edit against decimal
 * and maximum rules, and puts the snapshot back when a rule fails. Prices are read as whole fen,
 * that is, hundredths.
 */
class ReceiptsEditText : EditText {
    var minPriceFen: Long = 0L
    /**
     * Upper bound in fen; an edit whose value goes above it is reverted.
     */
    var maxPriceFen: Long = Long.MAX_VALUE - 1

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addTextChangedListener(textWatcher)
    }

    var oldStr: String = ""
    var oldStart: Int = 0


    //限制输入两位
    val textWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            oldStr = s.toString().trim()
            oldStart = start
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val newStr = s.toString().trim()
            // An edit that adds or replaces text; the inserted part is read from the old start
            // position.
            if (newStr.length >= oldStr.length) {
                val substring = newStr.substring(oldStart, oldStart + count)
                //这个文本框不能以 "." 开始，也不能输入第二个 "."
                if ("." == substring && (TextUtils.isEmpty(oldStr) || oldStr.contains("."))) {
                    resetText(oldStr, oldStart)
                    return
                }
                // Example: with the old text "3.14", typing after the dot finds two decimals
                // already, so the text goes back to "3.14".
                if (oldStr.contains(".") && oldStart > oldStr.indexOf(".")) {
                    val list = oldStr.split(".")
                    if (list.size == 2 && list[1].length >= 2) {
                        resetText(oldStr, oldStart)
                        return
                    }
                }
            } else {
                oldStart += 1
            }

            if (maxPriceFen < getPrice(newStr)) {
                resetText(oldStr, oldStart)
                ToastUtil.showShort("输入金额不能大于应收金额0.1元")
            }

        }
    }

    private fun resetText(oldText: String, start: Int) {
        // The watcher is removed first so that setText does not call it again on the restored
        // text.
        this.removeTextChangedListener(textWatcher)
        this.setText(oldText)
        // Keeps the cursor inside the restored text.
        if (start > oldText.length) {
            this.setSelection(oldText.length)
        } else {
            this.setSelection(start)
        }
        this.addTextChangedListener(textWatcher)
    }

    val price: Long get() {
        return getPrice(text.toString().trim())
    }

    fun getPrice(priceStr: String): Long {
        if (TextUtils.isEmpty(priceStr))
            return 0
        // A leading dot gets a zero prefix before it is parsed, so ".5" becomes "0.5", which gives
        // 50 fen; "12.3" gives 1230.
        return Math.round((if (priceStr.indexOf(".") == 0) {
            "0$priceStr"
        } else {
            priceStr
        }).toDouble() * 100)

    }


}
