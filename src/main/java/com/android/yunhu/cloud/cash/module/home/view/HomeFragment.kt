/*
 * Home screen fragment that shows today's payment count and total, a turnover line chart and a
 * paged list of today's trade flows with pull-to-refresh and load-more. loadData starts the view
 * model requests. The LiveData observers registered in initViewObservable draw whatever comes
 * back. The axis fields are filled by initChart and later read by the turnover observer to attach
 * label formatters. Paging runs through mCurPage: refresh resets it to 1, loadMore asks for
 * mCurPage + 1, and the liveNoMoreData observer advances it only when the server reports more
 * pages.
 */
package com.android.yunhu.cloud.cash.module.home.view

import com.alibaba.android.arouter.facade.annotation.Route
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.yunhu.cloud.cash.module.home.R
import com.android.yunhu.cloud.cash.module.home.adapter.HomeBillAdapter
import com.android.yunhu.cloud.cash.module.home.bean.params.HomeFlowParams
import com.android.yunhu.cloud.cash.module.home.bean.params.OrderTimeParams
import com.android.yunhu.cloud.cash.module.home.injection.component.DaggerHomeComponent
import com.android.yunhu.cloud.cash.module.home.injection.module.HomeModule
import com.android.yunhu.cloud.cash.module.home.viewmodel.HomeViewModel
import com.android.yunhu.cloud.cash.module.home.viewmodel.HomeViewModelFactory
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmFragment
import com.android.yunhu.health.lib.utils.PriceParser
import com.android.yunhu.health.lib.utils.SmartTimeUtils
import com.android.yunhu.health.lib.utils.TimeUtils
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.yunhu.health.module.core.manager.AppServiceManager
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.module.core.widget.YHMarkView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.mapleslong.utils.log.MPLog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.home_fragment.*
import javax.inject.Inject

/**
 * 首页
 */
@Route(path = "/home/main")
class HomeFragment @JvmOverloads constructor(override var layoutId: Int = R.layout.home_fragment) :
    BaseMvvmFragment<HomeViewModel>(), OnChartValueSelectedListener {
    /**
     * Filled in initChart and read by the turnover observer to set its label formatter, so it
     * stays null if initChart has not run.
     */
    var leftYAxis: YAxis? = null
    var rightYaxis:YAxis? = null
    var xAxis:XAxis?= null
    var chartDatas = ArrayList<Entry>()
     /**
      * Rebuilt on each turnover emission around the shared dates list, so the marker shows dates
      * for the current chart points.
      */
     var markerView: YHMarkView? = null

    /**
     * Last page shown in the list; loadMore requests the next page, and the count moves forward
     * only when liveNoMoreData emits false.
     */
    private var mCurPage = 1
    private var mAdapter:HomeBillAdapter ? = null

    @Inject
    lateinit var homeFactory : HomeViewModelFactory

    /**
     * homeFactory is lateinit and is set by this call; getViewModel reads it, so injection has to
     * happen first.
     */
    override fun initInject() {
        DaggerHomeComponent.builder().homeModule(HomeModule()).build().injectFragment(this)
    }

    override fun getViewModel(): HomeViewModel {
        return ViewModelProviders.of(this, homeFactory)
            .get<HomeViewModel>(HomeViewModel::class.java)
    }

    override fun initView() {
        btnBill.setOnClickListener {
            val user = AppServiceManager.instance.getUserService().userInfo
            // Admins, SALESMAN and CASHIER roles may open billing; any other user, or a null user,
            // returns before navigation. This is the same rule refreshOnUserInfoChanged uses to
            // dim the button.
            if (user?.isAdmin == true || user?.roleCodes?.contains("SALESMAN") == true) {

            } else {
                if (user?.roleCodes?.contains("CASHIER") != true) {
                    return@setOnClickListener
                }
            }
            RouterUtil.navigation("/billing/main")
        }
        refreshOnUserInfoChanged()


        btnBusinessData.setOnClickListener {
            // Does not navigate itself; it only sets a shared LiveData flag asking the host to
            // switch to the business bill tab.
            SPConstant.LiveData.REDIRECT_TAB_BUSINESS_BILL.value = true
        }
        val chart = requireView().findViewById<LineChart>(R.id.lineChart)
        initChart(lineChart = chart)
        initBillList()

    }

    private fun initBillList(){
        // A pull-to-refresh reloads the header, the chart and page 1 of the list.
        refreshLayout.setOnRefreshListener{
            loadData()
        }
        refreshLayout.setOnLoadMoreListener {
            loadMore()
        }
        mAdapter = HomeBillAdapter(mutableListOf())
        rvlist.layoutManager = LinearLayoutManager(activity)
        rvlist.adapter = mAdapter
        rvlist.setHasFixedSize(true)
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            mAdapter?.data?.run {
                val bundle = Bundle()

                // operate_type falls back to 1 when missing.
                bundle.putInt(
                    SPConstant.TradeFlowArg.ARG_OPT_TYPE,
                    this[position]?.operate_type ?: 1
                )
                bundle.putString(SPConstant.TradeFlowArg.ARG_ORDER_NO,
                    this[position].order_id?.toString())
                // A refund number is added only for rows whose operate_type is 2.
                if (this[position].operate_type == 2){
                    bundle.putString(SPConstant.TradeFlowArg.ARG_ORDER_REFUND_NO,
                        this[position].order_refund_id?.toString())
                }
                bundle.putInt(SPConstant.TradeFlowArg.ARG_RECEPT_TYPE, this[position].pay_type ?: SPConstant.PayType.PAY_TYPE_OTHER)
                // price is in fen and is passed on as a formatted string rather than a number.
                bundle.putString(SPConstant.TradeFlowArg.ARG_PRICE_STR, PriceParser.getPriceStrByFenLong(this[position].price?:0))
                bundle.putLong(SPConstant.TradeFlowArg.ARG_RECEPT_CREATE_TIME, this[position].gmt_create?:0)
                RouterUtil.navigation("/business/detail", bundle)

            }
        }
    }

    override fun loadData() {
        showContentAtOnce()
        tvShopName.text = "示例门店"
        mViewModel.requestTurnOverList()
        // Both bounds come from the current clock, so the statistic covers the calendar day in
        // which loadData ran.
        val todayStart = TimeUtils.getDayStartTime(System.currentTimeMillis())
        val todayEnd = TimeUtils.getDayEndTime(System.currentTimeMillis())
        // The day bounds are computed now but used 500 ms later. If mHandler is null, the
        // statistic request is skipped.
        mHandler?.postDelayed(
            {
                mViewModel.requestOrderStatistic(
                    OrderTimeParams(todayStart, todayEnd)
                )
            }, 500
        )
        refresh()

    }

    override fun initViewObservable() {
        // Captured by the turnover observer and handed to each new YHMarkView, so clearing and
        // refilling it keeps the marker's dates lined up with chart indices.
        val dates = arrayListOf<Long>()
        mViewModel.liveOrderStatistic.observe(this, Observer { bean ->
            val content = String.format("今日收款%d笔，合计", bean.order_count?.toInt())
            val ss = SpannableString(content)
            // Only the characters before and after the count are recoloured. With a count of 3 the
            // text is 今日收款3笔，合计 with length 9, so spans 0–4 and 5–9 leave the digit at index 4 in
            // the default colour.
            ss.setSpan(
                ForegroundColorSpan(Color.parseColor("#CCffffff")),
                0,
                4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ss.setSpan(
                ForegroundColorSpan(Color.parseColor("#CCffffff")),
                content.indexOf("笔"),
                content.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )


            tvCashCount.text = ss

            // The amount is in fen, so dividing by 100 shows yuan to two decimals; for example
            // 12345 shows as 123.45, counted up over 500 ms.
            tvCashMoney.setNumber(bean.order_flow_amount / 100f, 2)
            tvCashMoney.duration = 500
            tvCashMoney.start()

        })

        mViewModel.liveTurnOverList.observe(this, Observer { bean ->
            chartDatas.clear()
            dates.clear()
            bean?.turnover_list?.apply {
                // Each point's x is its position in turnover_list (0, 1, 2…), and the x-axis
                // formatter relies on this to map a value back to a date.
                var index = 0f
                for (i in this) {
                    val date = i.date
                    dates.add(date)
                    chartDatas.add(Entry(index,i.turnover.toFloat()))
                    index++
                }
            }
            xAxis?.apply {
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        val index = value.toInt()
                        // Converts the axis value back to a list index. With 30 entries, 29.6
                        // becomes index 29 and shows that day as MM-DD, while 30 or any negative
                        // value gives an empty label.
                        return if (index < 0 || index > bean.turnover_list.size - 1) {
                            ""
                        } else SmartTimeUtils.getTimeMMDD(bean.turnover_list[index].date)
                    }
                }
            }
            leftYAxis?.apply {
                valueFormatter = object: ValueFormatter(){
                    override fun getFormattedValue(value: Float): String {
                        // Y values are in fen; labels show whole yuan by truncation, so 12345 is
                        // labelled 123.
                        return  String.format("%d",(value/100f).toInt())
                    }
                }
            }
            val dataSet = LineDataSet(chartDatas, "近30天营业额")
            dataSet.setColor(Color.parseColor("#5889FF")) //线的颜色
            dataSet.setGradientColor(Color.parseColor("#005889FF"), Color.parseColor("#705889FF"))
            dataSet.setDrawFilled(true)
            // A text size of 0 keeps per-point value labels from being drawn.
            dataSet.setValueTextSize(0f)
            dataSet.setHighlightLineWidth(0.5f)
            // A transparent highlight line means a tap shows only the marker view.
            dataSet.setHighLightColor(resources.getColor(R.color.transparent)) //点击的时候显示的线的颜色
            dataSet.setFillColor(Color.parseColor("#5889FF")) //填充的颜色
            dataSet.setCircleRadius(2f)
            dataSet.setCircleColor(Color.parseColor("#5889FF"))
            dataSet.setLineWidth(1.5f)
            dataSet.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return String.format("%.2f", value / 100f)
                }
            }

            val chart = requireView().findViewById<LineChart>(R.id.lineChart)
            chart.data = LineData(dataSet)
            // A new marker is made for each emission and bound to the chart before invalidate
            // redraws it with the new data.
            markerView = YHMarkView(activity, dates)
            markerView?.chartView=requireView().findViewById<LineChart>(R.id.lineChart)
            requireView().findViewById<LineChart>(R.id.lineChart).marker=markerView
            requireView().findViewById<LineChart>(R.id.lineChart).invalidate()
        })


        mViewModel.liveTradeFlow.observe(this, Observer { bean ->
            if (bean == null) {
                ToastUtil.showShort("获取流水失败！")
                return@Observer
            }
            mAdapter?.setNewData(bean.pay_flow_info_response_list)
        })
        mViewModel.liveTradeFlowMore.observe(this, Observer { bean->
            if (bean != null&& !bean.pay_flow_info_response_list.isNullOrEmpty()){
                mAdapter?.data?.addAll(bean.pay_flow_info_response_list?: mutableListOf())
                mAdapter?.notifyDataSetChanged()
            }

        })
        mViewModel.liveEndRefresh.observe(this){ success->
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(success)
        }
        mViewModel.liveNoMoreData.observe(this){
            if (it)
                // Ends load-more and locks further loading; the else branch advances mCurPage so
                // the next loadMore asks for the following page.
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
            else{
                mCurPage++
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            }
        }

    }

    /**
     * 根据用户权限刷新ui
     */
    private fun refreshOnUserInfoChanged() {
        val user = AppServiceManager.instance.getUserService().userInfo
        if (user?.isAdmin == true || user?.roleCodes?.contains("SALESMAN") == true
            || user?.roleCodes?.contains("CASHIER") == true) {
            btnBill.alpha = 1f
        } else {
            btnBill.alpha = 0.5f
        }
    }

    /**
     * Touch is on while drag and scale are off, so taps can select points for the marker and
     * onValueSelected without moving the view.
     */
    fun initChart(lineChart: LineChart){
        lineChart.setDrawGridBackground(true)
        lineChart.setGridBackgroundColor(Color.WHITE)
        lineChart.setDrawBorders(false)

        //是否可以拖动
        lineChart.setDragEnabled(false)
        lineChart.setTouchEnabled(true)

        //是否可以缩放 x和y轴
        lineChart.setScaleEnabled(false)
        //设置X,Y轴动画效果
        lineChart.animateY(2500)
        lineChart.animateX(1500)
        lineChart.setNoDataText("没有数据")


        //设置右下角的描述
        val description = lineChart.description
        description.text = ""

        val legend = lineChart.legend
        legend.isEnabled = false


        xAxis = lineChart.xAxis
        //设置x轴的位置
        xAxis?.position = XAxis.XAxisPosition.BOTTOM
        //设置x轴label的数量
        xAxis?.setLabelCount(6, true)
        //设置x轴的颜色
        xAxis?.textColor = Color.parseColor("#888888")
        //设置x轴的大小
        xAxis?.textSize = 12f
        //是否绘制x轴的网格线
        xAxis?.setDrawGridLines(false)

        leftYAxis = lineChart.axisLeft
        //设置y轴label的数量
        leftYAxis?.setLabelCount(0)
        //设置y轴的轴的最小值
        leftYAxis?.axisMinimum = 0f
        leftYAxis?.axisLineColor = resources.getColor(R.color.transparent)
        leftYAxis?.setDrawGridLines(true)
        leftYAxis?.gridColor=Color.parseColor("#E6E6E6")

        //设置y轴最大值距离顶部的间距
        leftYAxis?.spaceTop = 50f
        rightYaxis = lineChart.axisRight
        // Only the left axis is shown; the observer formats just that one.
        rightYaxis?.isEnabled = false

        lineChart.setOnChartValueSelectedListener(this)

    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        // e must be non-null here; the !! throws otherwise. Only logging follows: x is the list
        // index and y is converted from fen to yuan.
        val x = e!!.x.toInt()
        val y = e.y/100f
        MPLog.i("e.getX() = $x     e.getY() = $y")
        val pixelForValues = lineChart.getPixelForValues(e.x, e.y, YAxis.AxisDependency.LEFT)
        val xValuePos = pixelForValues.x
        val yValuePos = pixelForValues.y

        MPLog.i("xValuePos = $xValuePos     yValuePos = $yValuePos")
    }

    override fun onNothingSelected() {
    }

    override fun onNetworkChange(isNetConnect: Boolean) {

    }

    /**
     * Resets paging to page 1 with 10 rows and clears any earlier no-more-data lock, so load-more
     * works again after a refresh.
     */
    private fun refresh() {
        mCurPage  = 1
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(false)
        mViewModel.getTradeFlow(
            HomeFlowParams(
                TimeUtils.getDayStartTime(System.currentTimeMillis()),
                TimeUtils.getDayEndTime(System.currentTimeMillis()),
                null, 10, mCurPage),
            true
        )
    }
    private fun loadMore() {

        // Asks for the page after mCurPage without changing it; the counter moves only once
        // liveNoMoreData confirms more data.
        mViewModel.getTradeFlow(
            HomeFlowParams(
                TimeUtils.getDayStartTime(System.currentTimeMillis()),
                TimeUtils.getDayEndTime(System.currentTimeMillis()),
                null, 10, mCurPage + 1),
            false
        )
    }

}
