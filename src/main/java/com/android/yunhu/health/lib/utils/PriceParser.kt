/*
 * Converts yuan strings to whole fen (one hundredth of a yuan) and formats fen as two-decimal yuan
 * text. Every method returns 0 or "0.00" on empty input or any exception.
 */
package com.android.yunhu.health.lib.utils

import android.text.TextUtils
import java.math.BigDecimal
import java.text.DecimalFormat

class PriceParser {
    companion object {

        /**
         * 将元转换成分，按十进制移两位，无浮点精度误差
         * @param yuan 价格  单位：元
         */
        fun getPriceFenByStr(yuan: String): Long {
            try {
                if (TextUtils.isEmpty(yuan)) {
                    return 0
                }
                var temp: String = yuan
                // For example, ".5" becomes "0.5".
                if (yuan.indexOf(".") == 0) {
                    temp = "0$yuan"
                }
                val value: Double = temp.toDouble()
                // Going through BigDecimal shifts the decimal digits of the double exactly:
                // "12.34" gives 1234. toLong drops any extra digits, so "1.239" gives 123.
                return BigDecimal.valueOf(value).movePointRight(2).toLong()
            } catch (e: Exception) {
            }
            return 0
        }

        /**
         * 分转元
         * @param fen 单位：分
         * @return  2位小数加上一个"."
         */
        fun getPriceStrByFenLong(fen: Long): String {
            try {
                // Uses the default locale, rounding to two places: 1234 gives "12.34".
                return String.format("%.2f", (fen / 100.0))
            } catch (e: Exception) {
            }
            return "0.00"
        }

        /**
         * 分转元，带千分位分隔
         * @param fen 单位：分
         * @return  2位小数加上一个"."
         */
        fun formatTosepara(fen: Long): String {
            try {
                // For example, 123456789 gives "1,234,567.89".
                val df = DecimalFormat("#,##0.00")
                return df.format((fen / 100.0))
            } catch (e: Exception) {
            }
            return "0.00"
        }


        /**
         * 分转元
         * @param fen 单位：分
         */
        fun getPriceStrByFenDouble(fen: Double): String {
            try {
                // A fractional fen is rounded: 1234.6 gives "12.35".
                return String.format("%.2f", (fen / 100.0))
            } catch (e: Exception) {
            }
            return "0.00"
        }


    }

}
