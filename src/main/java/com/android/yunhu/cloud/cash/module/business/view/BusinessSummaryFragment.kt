/*
 * Shows a trade summary for one chosen day, week or month and lets the user move between periods.
 * The mode tabs, the previous/next arrows and three pickers all write the shared range fields
 * mStartTime and mEndTime, which hold epoch milliseconds. In week mode they also write the year
 * and week indexes into the week tables. Each change ends in loadSummary, which sends the range to
 * BusinessViewModel through the refresh layout. The observer on liveTradeSummary then writes
 * totals, comparison text and both detail lists into the views, and week mode works only after a
 * background thread has filled the week tables.
 */
package com.android.yunhu.cloud.cash.module.business.view

import com.alibaba.android.arouter.facade.annotation.Route
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.yunhu.cloud.cash.module.business.R
import com.android.yunhu.cloud.cash.module.business.adapter.BusinessSummaryAdapter
import com.android.yunhu.cloud.cash.module.business.bean.params.TradeSummaryParams
import com.android.yunhu.cloud.cash.module.business.injection.component.DaggerBusinessComponent
import com.android.yunhu.cloud.cash.module.business.injection.module.BusinessModule
import com.android.yunhu.cloud.cash.module.business.viewmodel.BusinessViewModel
import com.android.yunhu.cloud.cash.module.business.viewmodel.BusinessViewModelFactory
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmFragment
import com.android.yunhu.health.lib.utils.PriceParser
import com.android.yunhu.health.lib.utils.SmartTimeUtils
import com.android.yunhu.health.lib.utils.TimeUtils
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.mapleslong.utils.log.MPLog
import kotlinx.android.synthetic.main.business_summary_fragment.*

import java.util.Calendar

import javax.inject.Inject

/**
 * The layout can be replaced through the constructor or the layoutId property, which holds
 * whichever was set last.
 */
@Route(path = "/business/summary")
class BusinessSummaryFragment(override var layoutId: Int = R.layout.business_summary_fragment) :
    BaseMvvmFragment<BusinessViewModel>() {
    /**
     * Read by getViewModel, so initInject must have run first; reading this lateinit field before
     * injection throws.
     */
    @Inject
    lateinit var businessFactory: BusinessViewModelFactory
    /**
     * Backs rcvReceptSummary; it is filled from receive_detail in the liveTradeSummary observer,
     * and its list is cleared and refilled on every response.
     */
    private var receptAdapter: BusinessSummaryAdapter? = null
    /**
     * Backs rcvRefundSummary and is filled from refund_detail in the same way as receptAdapter.
     */
    private var refundAdapter: BusinessSummaryAdapter? = null
    // 时间选择器
    private var timeDayPicker: TimePickerView? = null
    /**
     * Picks a year and month; its selection sets the range to that whole month.
     */
    private var timeMonthPicker: TimePickerView? = null
    /**
     * Stays null until the background week-table thread finishes, so showDatePicker's week branch
     * does nothing before then.
     */
    private var timeWeekPicker: OptionsPickerView<String>? = null

    /**
     * Filled in initView in the order day, week, month; toggleTab walks it to mark exactly one tab
     * as selected.
     */
    private var mTimeTabs = ArrayList<TextView>()

    // 0:日 1:周 2:月
    private var mTimeMode = 0

    /**
     * Start and end of the shown range in epoch milliseconds, always set as a pair; both are null
     * until the first initDayNow, and logTime requires both to be non-null.
     */
    private var mStartTime: Long? = null
    private var mEndTime: Long? = null
    // 当前选中周 对应时间戳的位置下标
    private var mWeekOpt1: Int? = null
    /**
     * Week index within the year at mWeekOpt1, so weeksInYears[mWeekOpt1][mWeekOpt2] is the
     * current week; both stay null until week mode or the week picker first sets them.
     */
    private var mWeekOpt2: Int? = null

    /**
     * Year labels from MIN_YEAR up to the current year, one per entry of weeksInYears, used as the
     * week picker's first column.
     */
    private var listYears = ArrayList<String>()
    // 年下对应所有的周
    private var weeksInYears = ArrayList<List<List<Long>>>()
    /**
     * Display labels parallel to weeksInYears: weeksStrInYears[y][w] is the text shown for the
     * pair of millisecond bounds in weeksInYears[y][w].
     */
    private var weeksStrInYears = ArrayList<List<String>>()

    /**
     * MODE_* are the values stored in mTimeMode and switched on by the arrows, the date label and
     * the observer.
     */
    companion object {
        const val MODE_DAY = 0
        const val MODE_WEEK = 1
        const val MODE_MONTH = 2

        // Lower year bound for the day and month pickers and first year of the week tables, so
        // year index 0 in the week tables is 2000.
        const val MIN_YEAR = 2000
    }

    /**
     * Builds the Dagger component with a fresh BusinessModule and injects this fragment, which
     * sets businessFactory.
     */
    override fun initInject() {
        DaggerBusinessComponent.builder()
                .businessModule(BusinessModule())
                .build().injectFragment(this)
    }

    /**
     * Scoping the model to this fragment returns the same BusinessViewModel for as long as the
     * fragment lives, and businessFactory creates it on the first call.
     */
    override fun getViewModel(): BusinessViewModel {
        return ViewModelProviders.of(this, businessFactory).get(BusinessViewModel::class.java)
    }

    /**
     * A manual pull-down calls loadSummary(false) directly, while every other trigger calls
     * loadSummary() and goes through autoRefresh.
     */
    override fun initView() {
        refreshLayout.setOnRefreshListener {
            loadSummary(false)
        }

        mTimeTabs = arrayListOf(tvDay, tvWeek, tvMonth)
        toggleTab(tvDay)

        // A tab click always resets the range to the current period of the new mode and reloads,
        // even when the clicked tab is already selected.
        mTimeTabs.forEach { tabView ->
            tabView.setOnClickListener {
                when (tabView) {
                    tvDay -> {
                        mTimeMode = MODE_DAY
                        initDayNow()
                    }
                    tvWeek -> {
                        mTimeMode = MODE_WEEK
                        initWeekNow()
                    }
                    tvMonth -> {
                        mTimeMode = MODE_MONTH
                        initMonthNow()
                    }
                }
                toggleTab(tabView)
            }
        }

        // The first screen shows today in day mode, matching the tvDay tab selected just above.
        initDayNow()

        // Both adapters start with empty mutable lists, because the observer clears and refills
        // their data in place.
        receptAdapter = BusinessSummaryAdapter(mutableListOf())
        refundAdapter = BusinessSummaryAdapter(mutableListOf())
        rcvReceptSummary.layoutManager = LinearLayoutManager(activity)
        rcvReceptSummary.adapter = receptAdapter
        rcvRefundSummary.layoutManager = LinearLayoutManager(activity)
        rcvRefundSummary.adapter = refundAdapter

        // Picker setup also wires the arrows and the date label, so those controls react only
        // after this call.
        initPickerView()
    }

    /**
     * Uses the current moment for the label and for both bounds, then reloads.
     */
    private fun initDayNow() {
        tvSelectTime.text = SmartTimeUtils.getTimeMMDD2(System.currentTimeMillis())
        mStartTime = TimeUtils.getDayStartTime(System.currentTimeMillis())
        mEndTime = TimeUtils.getDayEndTime(System.currentTimeMillis())
        logTime()

        loadSummary()
    }
    /**
     * Selects the last year and its last week in the tables. If the tables are still empty,
     * lastIndex is -1, indexing throws into the empty catch, the previous range is kept, and
     * loadSummary still runs.
     */
    private fun initWeekNow() {
        try {
            // 当年的周
            mWeekOpt1 = weeksInYears.lastIndex
            mWeekOpt2 = weeksInYears[mWeekOpt1!!].lastIndex

            tvSelectTime.text = weeksStrInYears[mWeekOpt1!!][mWeekOpt2!!]
            mStartTime = TimeUtils.getDayStartTime(weeksInYears[mWeekOpt1!!][mWeekOpt2!!][0])
            mEndTime = TimeUtils.getDayEndTime(weeksInYears[mWeekOpt1!!][mWeekOpt2!!][1])
            logTime()

        } catch (e: Exception) {
        }
        // Runs outside the try, so a reload happens even when the week lookup failed.
        loadSummary()
    }
    private fun initMonthNow() {
        tvSelectTime.text = SmartTimeUtils.getTimeYYYYMM2(System.currentTimeMillis())
        mStartTime = TimeUtils.getMonthStartTime(System.currentTimeMillis())
        mEndTime = TimeUtils.getMonthEndTime(System.currentTimeMillis())
        logTime()

        loadSummary()
    }

    /**
     * Steps both bounds back by one day with no lower limit. When the range is still null,
     * initDayNow first sets today and loads, and then the step moves to yesterday.
     */
    private fun preDay() {
        if (mStartTime == null || mEndTime == null) {
            initDayNow()
        }
        try {
            // 86,400,000 ms in one day.
            val oneDay = 24 * 60 * 60 * 1000L
            mStartTime = mStartTime!! - oneDay
            mEndTime = mEndTime!! - oneDay
            tvSelectTime.text = SmartTimeUtils.getTimeMMDD2(mStartTime!!)
            logTime()
        } catch (e: Exception) {}

    }
    /**
     * Steps forward one day unless the current end is not yet past: on today, mEndTime is the
     * day's end, which is at or after now, so the method returns and the range stays on today.
     */
    private fun nextDay() {
        if (mStartTime == null || mEndTime == null) {
            initDayNow()
        }
        try {
            if (mEndTime!! >= System.currentTimeMillis()) {
                return
            }
            val oneDay = 24 * 60 * 60 * 1000L
            mStartTime = mStartTime!! + oneDay
            mEndTime = mEndTime!! + oneDay
            tvSelectTime.text = SmartTimeUtils.getTimeMMDD2(mStartTime!!)
            logTime()
        } catch (e: Exception) {
        }
    }
    /**
     * Moves to the previous week; from the first week of a year it wraps to the last week of the
     * year before. For example, (5, 0) becomes (4, last index of year 4), and (0, 0) returns
     * unchanged.
     */
    private fun preWeek() {
        if (mWeekOpt1 == null || mWeekOpt2 == null) {
            initWeekNow()
        }
        try {
            val yearsSize = weeksInYears.size
            val weekSize = weeksInYears[mWeekOpt1!!].size
            // 当年第一周
            if (mWeekOpt2!! - 1 < 0) {
                // 上一年
                if (mWeekOpt1!! - 1 < 0) {
                    return
                }
                mWeekOpt1 = mWeekOpt1!! - 1
                // Last index of the newly selected earlier year, which can differ in week count
                // from the year just left.
                mWeekOpt2 = weeksInYears[mWeekOpt1!!].size - 1
            } else {
                mWeekOpt2 = mWeekOpt2!! - 1
            }

            // Bounds are widened to whole days: element 0 of the pair gives the day start and
            // element 1 gives the day end.
            mStartTime = TimeUtils.getDayStartTime(weeksInYears[mWeekOpt1!!][mWeekOpt2!!][0])
            mEndTime = TimeUtils.getDayEndTime(weeksInYears[mWeekOpt1!!][mWeekOpt2!!][1])

            tvSelectTime.text = weeksStrInYears[mWeekOpt1!!][mWeekOpt2!!]
            logTime()
        } catch (e: Exception) {
        }

    }
    /**
     * Moves to the next week; past a year's last week it wraps to week 0 of the next year. At the
     * last week of the last year (the current year) it returns unchanged.
     */
    private fun nextWeek() {
        if (mWeekOpt1 == null || mWeekOpt2 == null) {
            initWeekNow()
        }
        try {
            val yearsSize = weeksInYears.size
            val weekSize = weeksInYears[mWeekOpt1!!].size
            // 当年最后一周
            if (mWeekOpt2!! + 1 > weekSize - 1) {
                // 下一年
                if (mWeekOpt1!! + 1 > yearsSize - 1) {
                    return
                }
                mWeekOpt1 = mWeekOpt1!! + 1
                mWeekOpt2 = 0
            } else {
                mWeekOpt2 = mWeekOpt2!! + 1
            }

            mStartTime = TimeUtils.getDayStartTime(weeksInYears[mWeekOpt1!!][mWeekOpt2!!][0])
            mEndTime = TimeUtils.getDayEndTime(weeksInYears[mWeekOpt1!!][mWeekOpt2!!][1])

            tvSelectTime.text = weeksStrInYears[mWeekOpt1!!][mWeekOpt2!!]
            logTime()
        } catch (e: Exception) {
        }
    }
    /**
     * Moves to the previous calendar month with no lower limit. Setting MONTH to -1 from January
     * relies on Calendar's default lenient mode, which rolls back to December of the year before.
     */
    private fun preMonth() {
        if (mStartTime == null || mEndTime == null) {
            initMonthNow()
        }
        try {
            // Starts from mStartTime, which is already the month start, so the shifted calendar
            // lands on the first moment of the target month.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = mStartTime!!
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month - 1)

            mStartTime = TimeUtils.getMonthStartTime(calendar.timeInMillis)
            mEndTime = TimeUtils.getMonthEndTime(calendar.timeInMillis)
            tvSelectTime.text = SmartTimeUtils.getTimeYYYYMM2(mStartTime!!)
            logTime()
        } catch (e: Exception) {
        }

    }
    /**
     * Moves to the next month unless that month has not begun yet; December plus one rolls to
     * January of the next year through lenient Calendar arithmetic.
     */
    private fun nextMonth() {
        if (mStartTime == null || mEndTime == null) {
            initMonthNow()
        }
        try {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = mStartTime!!
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month + 1)

            // Compares the first moment of the next month with now; while that moment is still
            // ahead, the current month is the last one reachable.
            if (calendar.timeInMillis > System.currentTimeMillis()) {
                return
            }
            mStartTime = TimeUtils.getMonthStartTime(calendar.timeInMillis)
            mEndTime = TimeUtils.getMonthEndTime(calendar.timeInMillis)
            tvSelectTime.text = SmartTimeUtils.getTimeYYYYMM2(mStartTime!!)
            logTime()
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the day and month pickers at once and the week picker after a background load, then
     * wires the arrows and the date label.
     */
    private fun initPickerView() {
         // Confirming a day sets the range to that whole day and reloads. The finish button calls
         // returnData, which delivers the wheel's date to this listener, then dismisses the
         // picker.
         timeDayPicker = initDayPickerView(
            OnTimeSelectListener { date, v ->
                tvSelectTime.text = SmartTimeUtils.getTimeMMDD2(date.time)
                mStartTime = TimeUtils.getDayStartTime(date.time)
                mEndTime = TimeUtils.getDayEndTime(date.time)
                logTime()
                loadSummary()
            },
            click@{
                timeDayPicker?.returnData()
                timeDayPicker?.dismiss()
            },
            click@{
                timeDayPicker?.dismiss()
            })
        // Same wiring as the day picker, but the range covers the whole chosen month.
        timeMonthPicker = initMonthPickerView(
            OnTimeSelectListener { date, v ->
                tvSelectTime.text = SmartTimeUtils.getTimeYYYYMM2(date.time)
                mStartTime = TimeUtils.getMonthStartTime(date.time)
                mEndTime = TimeUtils.getMonthEndTime(date.time)
                logTime()
                loadSummary()
            },
            click@{
                timeMonthPicker?.returnData()
                timeMonthPicker?.dismiss()
            },
            click@{
                timeMonthPicker?.dismiss()
            })
        // The week tables cover MIN_YEAR through the current year and are built off the main
        // thread. The week picker is created on the UI thread only after they are ready. Until
        // then the lists are empty and timeWeekPicker is null, so week-mode calls hit the catch
        // blocks or the ?. no-ops. The finished tables reach the fields on the UI thread.
        Thread(Runnable {
            val years = ArrayList<String>()
            val weeks = ArrayList<List<List<Long>>>()
            val weeksStr = ArrayList<List<String>>()
            // Loop bounds: year y goes to index y − MIN_YEAR, so years, weeks and weeksStr stay
            // aligned index by index.
            val nowYear = Calendar.getInstance().get(Calendar.YEAR)
            for (i in MIN_YEAR..nowYear) {
                years.add(i.toString())

                // Each entry is that year's list of weeks, and each week is a list whose elements
                // 0 and 1 are read as start and end milliseconds.
                weeks.add(TimeUtils.getWeeksMillsByYear(i))
                weeksStr.add(TimeUtils.getWeeksMillsByYearStr(i))
            }

            // When the fragment has no activity by then, this Runnable is never posted, and the
            // tables and week picker stay empty.
            activity?.runOnUiThread(Runnable {
                listYears = years
                weeksInYears = weeks
                weeksStrInYears = weeksStr
                // The week picker is built from the fresh tables, with years in the first column
                // and that year's week labels in the second.
                timeWeekPicker = initWeekPicker(listYears, weeksStrInYears,
                    OnOptionsSelectListener { options1, options2, option3, v ->
                        try {
                            tvSelectTime.text = weeksStrInYears[options1][options2]
                            // Storing the picked indexes lets preWeek and nextWeek continue from
                            // the chosen week.
                            mWeekOpt1 = options1
                            mWeekOpt2 = options2
                            mStartTime = TimeUtils.getDayStartTime(weeksInYears[options1][options2][0])
                            mEndTime = TimeUtils.getDayEndTime(weeksInYears[options1][options2][1])
                            logTime()
                        } catch (e: Exception) {
                        }
                        loadSummary()
                    },
                    click@{
                        timeWeekPicker?.returnData()
                        timeWeekPicker?.dismiss()
                    },
                    click@{
                        timeWeekPicker?.dismiss()
                    })
            })
        }).start()

        // Steps the range in the current mode, then always reloads, even when the step returned
        // early at a boundary.
        ivPreTime.setOnClickListener {
            when (mTimeMode) {
                MODE_DAY -> {
                    preDay()
                }
                MODE_WEEK -> {
                    preWeek()
                }
                MODE_MONTH -> {
                    preMonth()
                }
            }
            loadSummary()
        }
        // Forward counterpart of ivPreTime; a step blocked at the current period still triggers a
        // reload of the same range.
        ivNextTime.setOnClickListener {
            when (mTimeMode) {
                MODE_DAY -> {
                    nextDay()
                }
                MODE_WEEK -> {
                    nextWeek()
                }
                MODE_MONTH -> {
                    nextMonth()
                }
            }
            loadSummary()
        }
        // Tapping the date label opens the picker for the current mode, preset to the shown
        // period.
        tvSelectTime.setOnClickListener {
            showDatePicker()
        }
    }

    /**
     * Day and month pickers are preset from mStartTime, and the week picker from the stored
     * indexes, with 0 when they are null. A picker that is still null is skipped by the ?. calls.
     */
    private fun showDatePicker() {
        when (mTimeMode) {
            MODE_DAY -> {
                if (mStartTime == null) {
                    initDayNow()
                }
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = mStartTime!!
                timeDayPicker?.setDate(calendar)
                timeDayPicker?.show()
            }
            MODE_WEEK -> {
                timeWeekPicker?.setSelectOptions(mWeekOpt1 ?: 0, mWeekOpt2 ?: 0)
                timeWeekPicker?.show()
            }
            MODE_MONTH -> {
                if (mStartTime == null) {
                    initMonthNow()
                }
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = mStartTime!!
                timeMonthPicker?.setDate(calendar)
                timeMonthPicker?.show()
            }
        }
    }

    /**
     * Logs both bounds; it throws if either is null, so callers set both before calling it.
     */
    private fun logTime() {
        MPLog.d("mStartTime--${SmartTimeUtils.getTimeYYYYMMDDHHmmss(mStartTime!!)} mEndTime--${SmartTimeUtils.getTimeYYYYMMDDHHmmss(mEndTime!!)}")
    }

    /**
     * Selected tab: white text and isSelected true. Every other tab in mTimeTabs gets color_main
     * and isSelected false.
     */
    fun toggleTab(showTab: TextView) {
        mTimeTabs.forEach {
            if (showTab == it) {
                it.setTextColor(resources.getColor(R.color.white))
                it.isSelected = true
            } else {
                it.setTextColor(resources.getColor(R.color.color_main))
                it.isSelected = false
            }
        }
    }

    /**
     * Only switches the base fragment to its content state; the actual request starts through
     * loadSummary.
     */
    override fun loadData() {
        showContentAtOnce()
    }

    /**
     * With autoRefresh, the call shows the refresh header and leaves the request to the listener
     * from initView. With false, it requests directly, and a null bound falls back to today's
     * start or end.
     */
    private fun loadSummary(autoRefresh: Boolean = true) {
        if (autoRefresh) {
            refreshLayout.autoRefresh()
        } else {
            mViewModel.getTradeSummary(TradeSummaryParams(
                mStartTime ?: TimeUtils.getDayStartTime(System.currentTimeMillis()),
                mEndTime ?: TimeUtils.getDayEndTime(System.currentTimeMillis())
                ))
        }
    }

    /**
     * 时间选择器
     */
    private fun initDayPickerView(
        onSelect: OnTimeSelectListener,
        onFinish: View.OnClickListener,
        onCancel: View.OnClickListener
    ): TimePickerView {
        // Only the year is changed, so the earliest pickable date is this same month, day and time
        // in MIN_YEAR; endDate is the current moment.
        val startDate = Calendar.getInstance()
        // The range runs from MIN_YEAR to now, so future dates cannot be picked.
        startDate.set(Calendar.YEAR, MIN_YEAR)
        val endDate = Calendar.getInstance()
        val pickerView = TimePickerBuilder(activity, onSelect)
            .setLayoutRes(R.layout.business_datepicker_layout, CustomListener {
                val tvFinishView = it.findViewById<TextView>(R.id.tv_finish)
                tvFinishView.setOnClickListener(onFinish)
            }
            )
            .setDecorView(activity?.window?.decorView?.findViewById<ViewGroup>(android.R.id.content))
            .setLabel("", "", "", "", "", "")
            .setContentTextSize(20)//滚轮文字大小
            .setItemVisibleCount(6)//设置显示行数
            .setTextColorCenter(resources.getColor(R.color.color_333333))//设置选中项的颜色
            .setTextColorOut(resources.getColor(R.color.color_999999))//设置没有被选中项的颜色
            .setOutSideCancelable(true)//点击外部dismiss
            .setRangDate(startDate, endDate)
            .setDate(Calendar.getInstance())
            .build()

        return pickerView
    }

    /**
     * The setType flags show only the year and month wheels, so the chosen date resolves to a
     * whole month.
     */
    private fun initMonthPickerView(
        onSelect: OnTimeSelectListener,
        onFinish: View.OnClickListener,
        onCancel: View.OnClickListener
    ): TimePickerView {
        // The range runs from the same month in MIN_YEAR to the current month.
        val startDate = Calendar.getInstance()
        startDate.set(Calendar.YEAR, MIN_YEAR)
        val endDate = Calendar.getInstance()
        val pickerView = TimePickerBuilder(activity, onSelect)
            //年月日时分秒 的显示与否
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setLayoutRes(R.layout.business_datepicker_layout, CustomListener {
                val tvCancelView = it.findViewById<TextView>(R.id.tv_cancel)
                tvCancelView.text = "选择月"
                val tvFinishView = it.findViewById<TextView>(R.id.tv_finish)
                tvFinishView.setOnClickListener(onFinish)
            }
            )
            .setDecorView(activity?.window?.decorView?.findViewById<ViewGroup>(android.R.id.content))
            .setLabel("", "", "", "", "", "")
            .setContentTextSize(20)//滚轮文字大小
            .setItemVisibleCount(6)//设置显示行数
            .setTextColorCenter(resources.getColor(R.color.color_333333))//设置选中项的颜色
            .setTextColorOut(resources.getColor(R.color.color_999999))//设置没有被选中项的颜色
            .setOutSideCancelable(true)//点击外部dismiss
            .setRangDate(startDate, endDate)
            .setDate(Calendar.getInstance())
            .build()

        return pickerView
    }

    /**
     * Builds a two-level picker whose second column lists the entries of weeksInYears at the year
     * chosen in the first column.
     */
    internal fun <T> initWeekPicker(listYears: ArrayList<T>, weeksInYears: List<List<T>>
        , onSelect: OnOptionsSelectListener, onFinish: View.OnClickListener, onCancel: View.OnClickListener): OptionsPickerView<T> {
        val pickerView = OptionsPickerBuilder(activity, onSelect)
            .setLayoutRes(R.layout.business_options_layout, CustomListener {
                val tvCancelView = it.findViewById<TextView>(R.id.tv_cancel)
                tvCancelView.text = "选择周"
                val tvFinishView = it.findViewById<TextView>(R.id.tv_finish)
                tvFinishView.setOnClickListener(onFinish)
            }
            )
            .setDecorView(activity?.window?.decorView?.findViewById<ViewGroup>(android.R.id.content))
            .setContentTextSize(20)//滚轮文字大小
            .setItemVisibleCount(6)//设置显示行数
            .setTextColorCenter(resources.getColor(R.color.color_333333))//设置选中项的颜色
            .setTextColorOut(resources.getColor(R.color.color_999999))//设置没有被选中项的颜色
            .setOutSideCancelable(true)//点击外部dismiss
            .build<T>()

        // Pre-selects the last week of the last year, the same default as initWeekNow. The try
        // absorbs the index error when the lists are empty.
        try {
            pickerView.setSelectOptions(listYears.size - 1, weeksInYears[weeksInYears.size - 1].size - 1)
        } catch (e: Exception){

        }
        // Gives the picker its year labels and the week labels for each year.
        pickerView.setPicker(listYears, weeksInYears)

        return pickerView
    }

    /**
     * Handles each summary response. The refresh header is closed whether or not data came back,
     * and a null value only shows a failure toast and leaves the old figures on screen.
     */
    override fun initViewObservable() {
        mViewModel.liveTradeSummary.observe(this, Observer {
            refreshLayout.finishRefresh(500)
            if (it == null) {
                ToastUtil.showShort("数据获取失败!")
                return@Observer
            }
            // turnover is divided by 100, so 12345 shows as 123.45; a null turnover shows 0.
            tvTurnOverValue.setNumberSepara(it.turnover?.div(100f) ?: 0f)
            tvTurnOverValue.setDuration(500)//设置动画
            tvTurnOverValue.start()

            // The comparison caption follows mTimeMode at the moment the response arrives, not the
            // mode when the request was sent.
            val compareTime = when (mTimeMode) {
                MODE_DAY -> {
                    "同日比昨日"
                }
                MODE_WEEK -> {
                    "同比上一周"
                }
                MODE_MONTH -> {
                    "同比上一月"
                }
                else -> {
                    ""
                }
            }
            tvCompareTime.text = compareTime
            // Only positive growth gets a plus sign: 3.5 gives "+3.5%", -2.0 gives "-2.0%", and
            // null gives "0.0%".
            if (it.growth != null && it.growth!! > 0) {
                tvComparePercent.text = "+${it.growth ?: 0.0}%"
            } else {
                tvComparePercent.text = "${it.growth ?: 0.0}%"
            }
            tvOrderNumValue.text = "${it.order_count ?: 0}"
            // Amounts are Long values passed to PriceParser with 0 as the default when null.
            tvOrderPriceValue.text = "${PriceParser.formatTosepara(it.order_amount ?: 0L)}"
            tvOrderRefundNumValue.text = "${it.refund_order_count ?: 0}"
            tvRefundPriceValue.text = "${PriceParser.formatTosepara(it.refund_order_amount ?: 0L)}"

            // Totals for receipts and refunds come from receive_detail and refund_detail, and a
            // missing detail shows zero amount and zero count.
            tvReceptFlowPriceSum.text = "￥${PriceParser.getPriceStrByFenLong(it.receive_detail?.amount ?: 0L)}"
            tvReceptFlowNum.text = "共${it.receive_detail?.account ?: 0}笔"
            tvRefundFlowPriceSum.text = "￥${PriceParser.getPriceStrByFenLong(it.refund_detail?.amount ?: 0L)}"
            tvRefundFlowNum.text = "共${it.refund_detail?.account ?: 0}笔"

            // The existing list is cleared and refilled in place, then notifyDataSetChanged
            // redraws it; a missing detail list empties the view.
            receptAdapter?.run {
                data.clear()
                data.addAll(it.receive_detail?.pay_detail_response_list ?: arrayListOf())
                notifyDataSetChanged()
            }
            refundAdapter?.run {
                data.clear()
                data.addAll(it.refund_detail?.pay_detail_response_list ?: arrayListOf())
                notifyDataSetChanged()
            }

        })
    }

    override fun onNetworkChange(isNetConnect: Boolean) {
    }

    /**
     * Becoming visible again reloads the current range with the current mode left as it was.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        MPLog.d("BusinessBillsFragment -- Hidden $hidden")
        if (!hidden) {
            loadSummary()
        }
    }
}
