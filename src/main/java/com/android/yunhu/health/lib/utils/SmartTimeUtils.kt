/*
 * Formats millisecond timestamps with fixed patterns, using the Chinese locale and the device's
 * default time zone. getTimeStr picks a shorter pattern the closer the time is to now.
 */
package com.android.yunhu.health.lib.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 时间格式化，参数为毫秒时间戳
 */
class SmartTimeUtils {
    companion object {

        /**
         * A new SimpleDateFormat is created on each call, so calls never share a formatter, which
         * is not thread-safe; Locale.CHINA makes the EE pattern print Chinese weekday names.
         */
        private fun format(pattern: String, time: Long): String =
            SimpleDateFormat(pattern, Locale.CHINA).format(Date(time))

        // 12-17
        fun getTimeMMDD(time: Long): String = format("MM-dd", time)

        // 12月17日
        fun getTimeMMDD2(time: Long): String = format("MM月dd日", time)

        // 12-17 周四
        fun getTimeMMDDEE(time: Long): String = format("MM-dd EE", time)

        // 2026年12月
        fun getTimeYYYYMM2(time: Long): String = format("yyyy年MM月", time)

        // 2026-12-17，以四位年份开头
        fun getTimeYYYYMMDD(time: Long): String = format("yyyy-MM-dd", time)

        // 2026.12.17
        fun getTimeYYYYMMDD2(time: Long): String = format("yyyy.MM.dd", time)

        fun getTimeYYYYMMDDHHmm(time: Long): String = format("yyyy-MM-dd HH:mm", time)

        fun getTimeYYYYMMDDHHmmss(time: Long): String = format("yyyy-MM-dd HH:mm:ss", time)

        /**
         * 当天只显示时分，当年显示月日时分，否则显示完整日期
         */
        fun getTimeStr(time: Long): String {
            // Both calendars use the default time zone, so "today" means the device's local day.
            val now = Calendar.getInstance()
            val target = Calendar.getInstance().apply { timeInMillis = time }
            return when {
                // The year is compared first, because day-of-year alone would also match the same
                // day in another year.
                now.get(Calendar.YEAR) != target.get(Calendar.YEAR) -> format("yyyy-MM-dd HH:mm", time)
                // Same year and day: a time of 09:05 today prints "09:05". Any other day this
                // year, past or future, falls through to the month-day form, such as "03-01
                // 14:30".
                now.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR) -> format("HH:mm", time)
                else -> format("MM-dd HH:mm", time)
            }
        }
    }
}
