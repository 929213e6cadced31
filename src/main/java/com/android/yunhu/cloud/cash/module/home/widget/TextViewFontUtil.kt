/*
 * Applies style values (font size, color strings, a price in cents) to views that may be null,
 * using a caller-given default when a value is missing or Color.parseColor rejects it. Each method
 * wraps its work in try/catch, so a bad input value falls back to the default instead of throwing.
 * Safe calls skip a null view.
 */
package com.android.yunhu.cloud.cash.module.home.widget

import android.graphics.Color
import android.view.View
import android.widget.TextView

import java.text.DecimalFormat

object TextViewFontUtil {
    /**
     * Always two decimals, for example 12.5f becomes "12.50". Only setViewPrice uses it.
     */
    val mDecimalFormat = DecimalFormat("0.00")

    /**
     * A null fontSize uses defaultFontSize. The TextView.textSize setter takes scaled pixels, so
     * 14 means 14sp.
     */
    fun setViewFontSize(textView: TextView?, fontSize: Int?, defaultFontSize: Float) {
        try {
            val size = if (fontSize == null) {
                defaultFontSize
            } else {
                fontSize.toFloat()
            }
            textView?.textSize = size
        } catch (e: Exception) {
            textView?.textSize = defaultFontSize
        }
    }

    /**
     * An unparsable fontColor, for example "red1" or a hex string without '#', makes parseColor
     * throw, and the catch applies defaultFontColor.
     */
    fun setViewFontColor(textView: TextView?, fontColor: String?, defaultFontColor: String) {
        try {
            textView?.setTextColor(Color.parseColor(fontColor ?: defaultFontColor))
        } catch (e: Exception) {
            textView?.setTextColor(Color.parseColor(defaultFontColor))
        }
    }

    fun setViewPrice(textView: TextView?, priceNum: Long?) {
        try {
            // Price is given in cents; a missing price shows as zero
            var price = if (priceNum != null) priceNum.toFloat() / 100 else 0.0f
            // For example, 1999 becomes 19.99f and then "¥ 19.99". A null price becomes "¥ 0.00".
            textView?.text = "¥ %s".format(mDecimalFormat.format(price))
        } catch (e: Exception) {

        }
    }

    fun setViewBackgroundColor(view: View?, bgColor: String?, defaultBgColor: String) {
        try {
            view?.setBackgroundColor(Color.parseColor(bgColor ?: defaultBgColor))
        } catch (e: Exception) {
            view?.setBackgroundColor(Color.parseColor(defaultBgColor))
        }
    }

    /**
     * Unlike the overload above, whenever parsing bgColor fails the background is left unchanged,
     * unless defaultTrans is true, in which case it becomes transparent.
     */
    fun setViewBackgroundColor(view: View?, bgColor: String?, defaultTrans: Boolean) {
        try {
            view?.setBackgroundColor(Color.parseColor(bgColor))
        } catch (e: Exception) {
            if (defaultTrans) {
                view?.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }
}
