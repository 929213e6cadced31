/*
 * Validates an 18-character ID number step by step and returns the message of the first check that
 * fails, or VALID. The order is length, character pattern, area prefix, birth date, then weighted
 * checksum.
 */
package com.android.yunhu.health.module.core.utils

import java.util.Calendar

/**
 * 18 位居民身份证号校验：格式、地区码、出生日期、校验码。
 */
object IdCardUtil {
    /**
     * Callers compare the result with this constant to tell success from an error message.
     */
    const val VALID = "该身份证有效！"

    private val AREA_CODES = setOf(
        11, 12, 13, 14, 15, 21, 22, 23, 31, 32, 33, 34, 35, 36, 37, 41, 42, 43, 44, 45, 46,
        50, 51, 52, 53, 54, 61, 62, 63, 64, 65, 71, 81, 82, 91
    )
    private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private const val CHECK_CODES = "10X98765432"

    /**
     * 有效时返回 "该身份证有效！"，否则返回错误说明。
     */
    @JvmStatic
    fun idCardValidate(idCard: String): String {
        // Trimming and uppercasing lets a lowercase x check digit pass.
        val id = idCard.trim().uppercase()
        if (id.length != 18) return "身份证号码长度应该为18位。"
        if (!id.matches(Regex("\\d{17}[0-9X]"))) return "身份证号码前17位应为数字，最后一位为数字或X。"
        if (id.substring(0, 2).toInt() !in AREA_CODES) return "身份证地区编码错误。"

        // The birth date sits at characters 6–13 as yyyyMMdd.
        val year = id.substring(6, 10).toInt()
        val month = id.substring(10, 12).toInt()
        val day = id.substring(12, 14).toInt()
        val now = Calendar.getInstance()
        if (year < 1900 || year > now.get(Calendar.YEAR)) return "身份证生日不在有效范围。"
        if (month !in 1..12) return "身份证月份无效。"
        // clear() drops the current time of day, so the later comparison uses midnight; Calendar
        // months are zero-based.
        val birth = Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }
        // getActualMaximum gives the real month length, so day 29 of month 2 passes for 2000 but
        // fails for 1900.
        if (day !in 1..birth.getActualMaximum(Calendar.DAY_OF_MONTH)) return "身份证日期无效。"
        birth.set(Calendar.DAY_OF_MONTH, day)
        // Catches a birthday later in the current year, which the year check alone lets through.
        if (birth.after(now)) return "身份证生日不在有效范围。"

        var sum = 0
        // Each digit's value times its weight is summed over the first 17 characters.
        for (i in 0 until 17) sum += (id[i] - '0') * WEIGHTS[i]
        // sum % 11 indexes CHECK_CODES: remainder 0 expects '1', 2 expects 'X', and 10 expects
        // '2'.
        if (id[17] != CHECK_CODES[sum % 11]) return "身份证无效，不是合法的身份证号码。"
        return VALID
    }
}
