/*
 * Shows one day's trade bills page by page, filtered by bill type, and opens a detail screen for a
 * tapped bill. Dagger fills in the view-model factory before getViewModel runs. The selected day
 * and type live in mStartTime, mEndTime and mType, and every fetch reads them. refresh() goes
 * through the refresh layout, whose listener sends the page-1 request. Paging advances only when
 * the view model reports more data, and the observers in initViewObservable replace or append the
 * adapter's list.
 */
package com.android.yunhu.cloud.cash.module.business.view

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.yunhu.cloud.cash.module.business.R
import com.android.yunhu.cloud.cash.module.business.adapter.BusinessBillAdapter
import com.android.yunhu.cloud.cash.module.business.bean.params.TradeFlowParams
import com.android.yunhu.cloud.cash.module.business.injection.component.DaggerBusinessComponent
import com.android.yunhu.cloud.cash.module.business.injection.module.BusinessModule
import com.android.yunhu.cloud.cash.module.business.viewmodel.BusinessViewModel
import com.android.yunhu.cloud.cash.module.business.viewmodel.BusinessViewModelFactory
import com.android.yunhu.cloud.cash.module.business.widget.CommonPopAdapter
import com.android.yunhu.cloud.cash.module.business.widget.DropViewListener
import com.android.yunhu.cloud.cash.module.business.widget.SingleDropView
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmFragment
import com.android.yunhu.health.lib.utils.PriceParser
import com.android.yunhu.health.lib.utils.SmartTimeUtils
import com.android.yunhu.health.lib.utils.TimeUtils
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.yunhu.health.module.core.bitmap.ImageLoader
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.module.core.widget.dropdownmenu.YHDropDownMenu
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.mapleslong.utils.log.MPLog

import kotlinx.android.synthetic.main.business_bills_fragment.*

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

@Route(path = "/business/bills")
class BusinessBillsFragment (
        override var layoutId: Int = R.layout.business_bills_fragment
): BaseMvvmFragment<BusinessViewModel>(){

    /**
     * Index of the last page loaded; loadMore asks for the page after it, and only the
     * liveNoMoreData observer advances it.
     */
    private var mAdapter: BusinessBillAdapter? = null
    private var singleDropView: SingleDropView? = null
    private var yhDropDownMenu: YHDropDownMenu? = null
    private var timePicker: TimePickerView? = null
    private var mCurPage = 1

    private val billTypeList = arrayListOf("全部", "收款", "退款")

    @Inject lateinit var businessFactory: BusinessViewModelFactory
    /**
     * Start and end of the selected day in epoch milliseconds; they stay null until initDayNow
     * runs, and the request builders fall back to today.
     */
    private var mStartTime: Long? = null
    private var mEndTime: Long? = null
    /**
     * Bill-type filter sent as operate_type; null means no filter ("全部").
     */
    private var mType: Int? = null
    /**
     * True while the type menu counts as open; the dismiss listener clears it 200 ms late.
     */
    var dropShowingTag = false

    override fun initInject() {
        DaggerBusinessComponent.builder().businessModule(BusinessModule())
                .build().injectFragment(this)
    }

    override fun getViewModel(): BusinessViewModel {
        return ViewModelProviders.of(this, businessFactory).get(BusinessViewModel::class.java)
    }

    override fun initView() {
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setEnableRefresh(true)
        // The listener always passes false, so refresh() with its default triggers autoRefresh and
        // ends up here, where the page-1 request is actually sent.
        refreshLayout.setOnRefreshListener { refresh(false) }
        refreshLayout.setOnLoadMoreListener { loadMore() }

        mAdapter = BusinessBillAdapter(ArrayList())
        rcvBill.layoutManager = LinearLayoutManager(activity)
        rcvBill.adapter = mAdapter
        mAdapter?.setOnItemClickListener { _, _, position ->
            mAdapter?.let {
                val bundle = Bundle()
                // Missing values fall back to defaults (operate type 1, pay type PAY_TYPE_OTHER,
                // price 0, create time 0), so the detail screen always gets every key except the
                // refund number.
                bundle.putInt(SPConstant.TradeFlowArg.ARG_OPT_TYPE, it.data[position].operate_type ?: 1) //  Int//操作类型：1.收银 2.退款
                bundle.putString(SPConstant.TradeFlowArg.ARG_ORDER_NO, it.data[position].order_id?.toString()) // String
                // The refund number is added only for refunds; other bills leave that key out of
                // the bundle.
                if (it.data[position].operate_type == 2){
                    bundle.putString(SPConstant.TradeFlowArg.ARG_ORDER_REFUND_NO, it.data[position].order_refund_id?.toString())
                }
                bundle.putInt(SPConstant.TradeFlowArg.ARG_RECEPT_TYPE, it.data[position].pay_type?:SPConstant.PayType.PAY_TYPE_OTHER)
                // The price is stored in fen, and PriceParser turns it into display text for the
                // detail screen.
                bundle.putString(SPConstant.TradeFlowArg.ARG_PRICE_STR, PriceParser.getPriceStrByFenLong(it.data[position].price?:0))
                bundle.putLong(SPConstant.TradeFlowArg.ARG_RECEPT_CREATE_TIME, it.data[position].gmt_create?:0)

                RouterUtil.navigation("/business/detail", bundle)
            }
        }

        // 订单类型
        tvBillType.text = "全部"
        tvBillType.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Toggles the menu. A click within 200 ms after any dismissal still sees the flag
                // as true, so it takes the hide branch instead of reopening the menu.
                if (!dropShowingTag){
                    ivBillTypeTag.setImageResource(R.drawable.ic_up)
                    yhDropDownMenu?.show()
                    viewDark.visibility = View.VISIBLE
                    dropShowingTag = true
                }else{
                    yhDropDownMenu?.hide()
                    dropShowingTag = false
                }
            }
        })

        // initDayNow must run first so the day bounds exist before the picker and the first load
        // read them.
        initDayNow()
        initDropView()
        initPickerView()

        // 空页面
        val emptyView: View = LayoutInflater.from(context).inflate(R.layout.view_empty_data, rcvBill.parent as ViewGroup, false)
        ImageLoader.getInstance().with(context).load(R.drawable.ic_empty_trade_bill).build().into(emptyView.findViewById(R.id.ivEmpty))
        emptyView.findViewById<TextView>(R.id.tvEmpty).text = "无数据"
        mAdapter?.setEmptyView(emptyView)
    }



    // 设置筛选的时间，默认今天
    private fun initDayNow(){
        tvSelectTime.text = SmartTimeUtils.getTimeMMDD2(System.currentTimeMillis())
        mStartTime = TimeUtils.getDayStartTime(System.currentTimeMillis())
        mEndTime = TimeUtils.getDayEndTime(System.currentTimeMillis())
        logTime()
    }

    // 前一天
    private fun preDay(){
        if (null == mStartTime || null == mEndTime){
            initDayNow()
        }
        mStartTime?.let {
            try {
                // Shifts both bounds back by 86,400,000 ms (24*60*60*1000, which fits in an Int),
                // so a 00:00–23:59 window moves to the previous day.
                mStartTime = mStartTime!! - 24*60*60*1000
                mEndTime = mEndTime!! - 24*60*60*1000
                tvSelectTime.text = SmartTimeUtils.getTimeMMDD2(mStartTime!!)
            }catch (e : Exception){
            }
        }
    }

    // 后一天
    private fun nextDay(){
        if (null == mStartTime || null == mEndTime){
            initDayNow()
        }
        mEndTime?.let {
            try{
                // let is inline, so this return leaves nextDay itself. When the selected day is
                // today its end lies in the future, so the window never moves past today.
                if (mEndTime!! >= System.currentTimeMillis()) return
                mStartTime = mStartTime!! + 24*60*60*1000
                mEndTime = mEndTime!! + 24*60*60*1000
                tvSelectTime.text = SmartTimeUtils.getTimeMMDD2(mStartTime!!)
            }catch (e : Exception){

            }
        }
    }

    private fun initDropView(){
        singleDropView = SingleDropView(activity!!, CommonPopAdapter.TYPE_NOMAL)
        singleDropView?.dropViewListener = object :
            DropViewListener<String> {
            // Maps the chosen label to mType: "全部" clears the filter, "收款" gives 1 and "退款" gives
            // 2. Any other label leaves mType unchanged. The menu then closes and the list
            // reloads.
            override fun onSelected(popItemBean: String) {
                tvBillType.text = popItemBean
                when(popItemBean){
                    "全部"-> mType = null
                    "收款"-> mType = 1
                    "退款"-> mType = 2
                }
                yhDropDownMenu?.hide()
                refresh()
            }
        }


        // The menu is anchored to tvBillType, spans the full width and wraps its content height.
        yhDropDownMenu = YHDropDownMenu(activity!!, tvBillType, singleDropView!!, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        yhDropDownMenu?.setOnDismissListener(object : PopupWindow.OnDismissListener{
            override fun onDismiss() {
                ivBillTypeTag.setImageResource(R.drawable.ic_down)
                viewDark.visibility = View.GONE
                // 延迟200ms后重置下拉显示标记
                viewDark.postDelayed(object : Runnable {
                    override fun run() {
                        dropShowingTag = false
                    }
                }, 200)
            }
        })
        // These labels must match the strings tested in onSelected, or a selection will not change
        // mType.
        singleDropView?.setData(billTypeList)
    }

    // 选择时间
    private fun initPickerView() {
        timePicker = initTimePickerView(object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                tvSelectTime.text = SmartTimeUtils.getTimeMMDD2(date.time)
                // The picked date is widened to the whole day, so any time on that date selects
                // the same window.
                mStartTime = TimeUtils.getDayStartTime(date.time)
                mEndTime = TimeUtils.getDayEndTime(date.time)
                logTime()
                refresh()
            }
        }, object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // The custom finish button must call returnData so that onTimeSelect runs before
                // the picker closes.
                timePicker?.returnData()
                timePicker?.dismiss()
            }
        },object : View.OnClickListener{
            override fun onClick(p0: View?) {
                timePicker?.dismiss()
            }
        })

        // loadData runs even when the day did not change, for example when nextDay is already on
        // today, so these arrows always reload.
        ivPreTime.setOnClickListener{
            preDay()
            loadData()
        }

        ivNextTime.setOnClickListener{
            nextDay()
            loadData()
        }

        tvSelectTime.setOnClickListener{
            if (null == mStartTime){
                initDayNow()
            }
            val instance = Calendar.getInstance()
            // The picker opens on the currently selected day rather than on today.
            instance.timeInMillis = mStartTime!!
            timePicker?.setDate(instance)
            timePicker?.show()
        }
    }


    private fun logTime(){
        MPLog.d("mStartTime--${SmartTimeUtils.getTimeYYYYMMDDHHmmss(mStartTime!!)} mEndTime--${SmartTimeUtils.getTimeYYYYMMDDHHmmss(mEndTime!!)}")
    }

    /**
     * Shows the content state, then starts a refresh through the refresh layout.
     */
    override fun loadData() {
        showContentAtOnce()
        refresh()
    }

    /*
    * 获取账单
    * */
    private fun refresh(autoRefresh: Boolean = true){
        if (autoRefresh) refreshLayout.autoRefresh()
        else{
            // A fresh query resets paging to page 1 and re-enables load-more, which an earlier
            // no-more-data result may have disabled.
            mCurPage = 1
            refreshLayout.setNoMoreData(false)

            // Page size is 10. The boolean is true here and false in loadMore, which separates a
            // first-page request from a paging request.
            mViewModel.getTradeFlow(TradeFlowParams(
                    start_time = mStartTime?: TimeUtils.getDayStartTime(System.currentTimeMillis()),
                    end_time = mEndTime?: TimeUtils.getDayEndTime(System.currentTimeMillis()),
                    operate_type = mType,
                    page_size = 10,
                    page_index = mCurPage
            ), true)
        }
    }

    private fun loadMore(){
        // mCurPage is not changed here. For example, after a refresh it is 1, this asks for page
        // 2, and only a false from liveNoMoreData moves it to 2.
        mViewModel.getTradeFlow(TradeFlowParams(
                start_time = mStartTime?: TimeUtils.getDayStartTime(System.currentTimeMillis()),
                end_time = mEndTime?: TimeUtils.getDayEndTime(System.currentTimeMillis()),
                operate_type = mType,
                page_size = 10,
                page_index = mCurPage+1
        ), false)
    }

    override fun initViewObservable() {
        mViewModel.liveTradeFlow.observe(this, Observer {
            // A null first-page result shows a failure toast and keeps the list as it was.
            if (null == it){
                ToastUtil.showShort(getString(R.string.business_get_trade_bill_fail))
                return@Observer
            }

            // Replaces the list. An empty result makes the adapter show the empty view set in
            // initView.
            mAdapter?.setNewData(it.pay_flow_info_response_list)
        })

        mViewModel.liveTradeFlowMore.observe(this, Observer {
            // Only non-empty pages are appended, so an empty extra page leaves the list as it is.
            if (null != it && it.pay_flow_info_response_list?.isNotEmpty() == true) mAdapter?.addData(it.pay_flow_info_response_list?: ArrayList())
        })

        mViewModel.liveEndRefresh.observe(this, Observer {
            // Ends the pull-to-refresh animation after a 500 ms delay.
            refreshLayout.finishRefresh(500)
        })

        mViewModel.liveNoMoreData.observe(this, Observer {
            // True locks the footer into no-more-data. False counts the requested page as loaded
            // by advancing mCurPage.
            if (it) refreshLayout.finishLoadMoreWithNoMoreData()
            else{
                mCurPage ++
                refreshLayout.finishLoadMore()
            }
        })
    }

    override fun onNetworkChange(isNetConnect: Boolean) {
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        MPLog.d("BusinessBillsFragment -- Hidden $hidden")
        // Reloads whenever the fragment becomes visible again, so the list reflects any changes
        // made while it was hidden.
        if (!hidden) refresh()
    }

    private fun initTimePickerView(onSelect: OnTimeSelectListener, onFinish: View.OnClickListener, onCancel: View.OnClickListener): TimePickerView {

        //时间选择器
        val startDate = Calendar.getInstance()
        // Only the year is replaced, so the earliest selectable date is today's month, day and
        // time in year 2000. The latest is the current moment.
        startDate.set(Calendar.YEAR, MIN_YEAR)
        return TimePickerBuilder(activity, onSelect)
                .setLayoutRes(R.layout.business_datepicker_layout) {
                    // The layout's finish button is wired to onFinish, which confirms the
                    // selection.
                    v -> v.findViewById<TextView>(R.id.tv_finish).setOnClickListener(onFinish)
                }
                .setDecorView(activity?.window?.decorView?.findViewById(android.R.id.content) as ViewGroup?)
                .setLabel("", "", "", "", "", "")
                .setContentTextSize(20)
                .setItemVisibleCount(6)
                .setTextColorCenter(resources.getColor(R.color.color_333333))
                .setTextColorOut(resources.getColor(R.color.color_999999))
                .setOutSideCancelable(true)
                .setRangDate(startDate, Calendar.getInstance())
                .setDate(Calendar.getInstance())
                .build()

    }

    companion object{
        const val MIN_YEAR = 2000
    }

}
