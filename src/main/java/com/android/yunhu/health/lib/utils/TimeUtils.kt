/*
 * Turns calendar positions into epoch-millisecond bounds, using the default time zone from
 * Calendar.getInstance(). The two public week lists ask getWeekNumByYear whether a year has 52 or
 * 53 weeks. They then walk the weeks from 1, pairing getYearWeekFirstDay with getYearWeekEndDay,
 * and stop at the first week whose Monday is still in the future. Weeks run Monday to Sunday, and
 * week 1 is the first full such week inside the year, so days before it belong to no week of that
 * year. The day and month helpers clamp a timestamp to the first or last millisecond of its day or
 * month.
 */
package com.android.yunhu.health.lib.utils

import java.util.Calendar

class TimeUtils {
    companion object {
        /**
         * 获取有效的自然周的开始结束（非法的不转换）
         */
        fun getWeeksMillsByYear(year: Int): List<List<Long>> {
            // A year outside 1900..9999 throws NullPointerException, and each week method repeats
            // this same check.
            if (year < 1900 || year > 9999) {
                throw NullPointerException("年度必须大于等于1900年小于等于9999年")
            }
            var maxWeek = getWeekNumByYear(year)
            val maxWeeks = ArrayList<List<Long>>()
            // A year entirely in the future yields an empty list, a past year yields all its
            // weeks, and the current year stops at the current week.
            for (i in 1..maxWeek) {
                val times = ArrayList<Long>()
                val weekStart = getYearWeekFirstDay(year, i)
                val weekEnd = getYearWeekEndDay(year, i)
                //周一晚于当前时间的周及其后的周不再加入
                if (weekStart > System.currentTimeMillis()) {
                    break
                }
                // Each inner list holds exactly two values, Monday then Sunday of the same week.
                // The Sunday can fall in the next year; for example, week 53 of 2018 ends on 6
                // January 2019.
                times.add(weekStart)
                times.add(weekEnd)
                maxWeeks.add(times)
            }
            return maxWeeks
        }

        /**
         * 获取有效的自然周的开始结束（非法的不转换）
         */
        fun getWeeksMillsByYearStr(year: Int): List<String> {
            if (year < 1900 || year > 9999) {
                throw NullPointerException("年度必须大于等于1900年小于等于9999年")
            }
            var maxWeek = getWeekNumByYear(year)
            val maxWeeks = ArrayList<String>()
            for (i in 1..maxWeek) {
                val weekStart = getYearWeekFirstDay(year, i)
                val weekEnd = getYearWeekEndDay(year, i)
                //周一晚于当前时间的周及其后的周不再加入
                if (weekStart > System.currentTimeMillis()) {
                    break
                }
                // Same walk as getWeeksMillsByYear, but each week becomes one string: its two
                // ends, formatted by SmartTimeUtils.getTimeMMDD2 and joined by '-'.
                maxWeeks.add("${SmartTimeUtils.getTimeMMDD2(weekStart)}-${SmartTimeUtils.getTimeMMDD2(weekEnd)}")
            }
            return maxWeeks
        }

        private fun getWeekNumByYear(year: Int): Int {
            if (year < 1900 || year > 9999) {
                throw NullPointerException("年度必须大于等于1900年小于等于9999年")
            }
            val maxWeek = 53
            val minWeek = 52
            // Calendar is lenient, so a week 53 past the year's end rolls into the next year.
            // Example: 2018 begins on a Monday, so week 53 starts 31 December 2018 and the result
            // is 53. In 2020, week 1 starts 6 January, so week 53 would start 4 January 2021 and
            // the result is 52.
            val date = SmartTimeUtils.getTimeYYYYMMDD(TimeUtils.getYearWeekFirstDay(year, maxWeek))
            val yearWeek = date.substring(0, 4)
            // 第53周的周一仍在本年内则本年有53周，否则为52周
            return if (yearWeek == year.toString()) maxWeek else minWeek
        }


        /**
         * 取得指定某一周的第一天
         */
        private fun getYearWeekFirstDay(yearNum: Int, weekNum: Int): Long {
            if (yearNum < 1900 || yearNum > 9999) {
                throw NullPointerException("年度必须大于等于1900年小于等于9999年")
            }
            // The calendar keeps the current time of day, so the result is a Monday at that clock
            // time, not at midnight.
            val calendar = Calendar.getInstance()
            calendar.firstDayOfWeek = Calendar.MONDAY  //设置周一为一周开始
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)   //将当前日期的周设置为周一
            // With 7 minimal days, week 1 begins on the year's first Monday.
            calendar.minimalDaysInFirstWeek = 7 //设置第一周最少为7天
            calendar.set(Calendar.YEAR, yearNum);
            // WEEK_OF_YEAR is set last, so the calendar resolves the date from the year, the week
            // and the Monday set earlier.
            calendar.set(Calendar.WEEK_OF_YEAR, weekNum);
            return calendar.timeInMillis  //得到指定某年某周的周一日期
        }

        /**
         * 取得指定某一周的最后一天
         */
        private fun getYearWeekEndDay(yearNum: Int, weekNum: Int): Long {
            if (yearNum < 1900 || yearNum > 9999) {
                throw NullPointerException("年度必须大于等于1900年小于等于9999年")
            }
            val calendar = Calendar.getInstance()
            calendar.firstDayOfWeek = Calendar.MONDAY  //设置周一为一周开始
            // Same setup as getYearWeekFirstDay, but it lands on the Sunday six days after that
            // Monday.
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)   //将当前日期的周设置为周日
            calendar.minimalDaysInFirstWeek = 7 //设置第一周最少为7天
            calendar.set(Calendar.YEAR, yearNum)
            calendar.set(Calendar.WEEK_OF_YEAR, weekNum)
            return calendar.timeInMillis
        }


        //当前时间所在天的开始
        fun getDayStartTime(timeStamp: Long): Long {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timeStamp
            // Fields are set on the local calendar, so the result is local midnight; for example,
            // 15:30:12.345 becomes 00:00:00.000 of the same date.
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }


        //当前时间所在天的结束
        fun getDayEndTime(timeStamp: Long): Long {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timeStamp
            // The result is 23:59:59.999 of the same local date, the inclusive end that pairs with
            // getDayStartTime.
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.SECOND, 59)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.MILLISECOND, 999)
            return calendar.timeInMillis
        }

        //该月的第一天的开始 [timeStamp]任意时间
        fun getMonthStartTime(timeStamp: Long): Long {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timeStamp
            // 重置成本月第一天
            calendar.add(Calendar.YEAR, 0)
            calendar.add(Calendar.MONTH, 0)
            // Gives day 1 at 00:00:00.000 of the timestamp's month.
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }

        //该月的最后一天的结束
        fun getMonthEndTime(timeStamp: Long): Long {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timeStamp
            calendar.add(Calendar.YEAR, 0)
            calendar.add(Calendar.MONTH, 0)
            // getActualMaximum reads the length of this month, for example 29 for February 2024
            // and 30 for April.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.SECOND, 59)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.MILLISECOND, 999)
            return calendar.timeInMillis
        }
    }
}
