/*
 * Shows a paged order list with search by order number, a status filter and a barcode scan that
 * opens an order's detail page. Pull-to-refresh resets currentPage to 1 and asks the view model
 * for the first page, and load-more asks for the next page. The view model's live data comes back
 * through initViewObservable. A first page replaces the adapter data and later pages are appended,
 * both passing through groupOrderMultiItems, which inserts date header rows. The search text and
 * the chosen filter are kept in fields and read again on every request.
 */
package com.android.yunhu.cloud.cash.module.order.view

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.android.yunhu.cloud.cash.module.order.R
import com.android.yunhu.cloud.cash.module.order.adapter.OrderAdapter
import com.android.yunhu.cloud.cash.module.order.adapter.OrderFilterAdapter
import com.android.yunhu.cloud.cash.module.order.bean.OrderBean
import com.android.yunhu.cloud.cash.module.order.bean.item.OrderMultiItemEntity
import com.android.yunhu.cloud.cash.module.order.injection.component.DaggerOrderComponent
import com.android.yunhu.cloud.cash.module.order.injection.module.OrderModule
import com.android.yunhu.cloud.cash.module.order.viewmodel.OrderViewModel
import com.android.yunhu.cloud.cash.module.order.viewmodel.OrderViewModelFactory
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmFragment
import com.android.yunhu.health.lib.utils.SmartTimeUtils
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.yunhu.health.module.core.utils.RouterUtil

import kotlinx.android.synthetic.main.order_fragment.*

import javax.inject.Inject

@Route(path = "/order/main")
class OrderFragment(override var layoutId: Int = R.layout.order_fragment) :
    BaseMvvmFragment<OrderViewModel>() {

    /**
     * Filled by initInject and read by getViewModel, so injection has to happen before the view
     * model is requested, or the lateinit access throws.
     */
    @Inject
    lateinit var orderFactory: OrderViewModelFactory
    /**
     * Stays null until the first search action, then holds the trimmed text, which can be an empty
     * string; it is passed as-is to both list requests.
     */
    var inputOrderNo: String? = null

    override fun initInject() {
        DaggerOrderComponent.builder().orderModule(OrderModule()).build().injectFragment(this)
    }

    override fun getViewModel(): OrderViewModel {
        return ViewModelProviders.of(this, orderFactory)
            .get(OrderViewModel::class.java)
    }

    /**
     * Rows are OrderMultiItemEntity values that mix date headers, which have a null orderBean,
     * with order rows.
     */
    val orderAdapter = OrderAdapter(ArrayList())

    /**
     * Incremented before the load-more request, so the first load-more after a refresh asks for
     * page 2.
     */
    var currentPage = 1

    override fun initView() {
        topBar.setTitle("销售单")
        topBar.setImageTopRight(R.drawable.icon_scan, View.OnClickListener {
            RouterUtil.navigationScanCode(mActivity!!, SPConstant.REQUEST_SCAN_ORDER_CODE)
        })
        topBar.hideLeftButton(true)

        refreshLayout.setOnRefreshListener {
            currentPage = 1
            // The status sent is filterString's index in filterRealList, not its display position;
            // for example "待支付" is shown at position 2 but sent as 1, and "全部" sends 0.
            mViewModel.getOrderList(inputOrderNo, filterRealList.indexOf(filterString))
        }
        refreshLayout.setOnLoadMoreListener {
            currentPage++
            mViewModel.getMoreOrderList(inputOrderNo, currentPage, filterRealList.indexOf(filterString))

        }

        editSearchOrderNo.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {
                if (p0 == null || p0.isEmpty()) {
                    imgClear.visibility = View.INVISIBLE
                } else {
                    imgClear.visibility = View.VISIBLE
                }
            }
        })
        imgClear.setOnClickListener {
            editSearchOrderNo.setText("")
        }

        // A search key or Enter hides the keyboard, stores the trimmed text and calls autoRefresh,
        // which runs the refresh listener above; returning true consumes every editor action.
        editSearchOrderNo.setOnEditorActionListener { _, actionId, event ->
            if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                val inputMethodManager =
                    activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                inputMethodManager?.hideSoftInputFromWindow(editSearchOrderNo.applicationWindowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS);
                inputOrderNo = editSearchOrderNo.text.toString().trim()
                refreshLayout.autoRefresh()
                editSearchOrderNo.clearFocus()
            }
            true
        }

        // Gaining focus closes an open filter dropdown, so the two never show together.
        editSearchOrderNo.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (filterListLayout.visibility == View.VISIBLE) {
                    filterListLayout.visibility = View.GONE
                }
            }
        }

        listOfOrder.adapter = orderAdapter

        // Date header rows carry no order, so clicks on them are ignored.
        orderAdapter.setOnItemClickListener { adapter, view, position ->
            if (orderAdapter.data[position].orderBean == null) {
                return@setOnItemClickListener
            }
            val bundle = Bundle()
            bundle.putString("orderno",
                orderAdapter.data[position].orderBean.order_no)
            RouterUtil.navigation("/order/detail", bundle)
        }

        val emptyListView = layoutInflater.inflate(R.layout.order_empty_list_layout, null)
        orderAdapter.emptyView = emptyListView
        // The empty view stays off until liveEndRefresh first fires, so the placeholder does not
        // flash before any data arrives.
        orderAdapter.isUseEmpty(false)

        val footView = layoutInflater.inflate(R.layout.order_list_footer_view, listOfOrder, false)
        orderAdapter.addFooterView(footView)
        initFilterLayout()
    }

    /**
     * Holds the same four strings as filterRealList in a different order; the adapter shows this
     * order.
     */
    val filterDisplayList = arrayListOf("全部", "结算完成", "待支付", "作废")

    /**
     * Gives each status its request index; for example "结算完成" is shown second but sent as 2.
     */
    val filterRealList = arrayListOf("全部", "待支付", "结算完成", "作废")

    /**
     * Taken from the display list and looked up in filterRealList; the default "全部" maps to index
     * 0.
     */
    var filterString: String = "全部"

    private fun initFilterLayout() {
        filterLayout.setOnClickListener {
            filterListLayout.visibility = View.VISIBLE
            editSearchOrderNo.clearFocus()
        }


        filterOutsideLayout.setOnClickListener {
            filterListLayout.visibility = View.GONE
        }

        val filterAdapter = OrderFilterAdapter(filterDisplayList)
        filterAdapter.currentSelect = 0

        listOfFilter.adapter = filterAdapter
        filterAdapter.setOnItemClickListener { adapter, view, position ->
            val lastSelect = filterAdapter.currentSelect
            filterAdapter.currentSelect = position
            filterAdapter.notifyItemChanged(lastSelect)
            filterAdapter.notifyItemChanged(position)
            filterString = filterAdapter.data[position]
            tvFilterTitle.text = filterString

            refreshLayout.autoRefresh()
            filterListLayout.visibility = View.GONE
        }
    }

    override fun loadData() {
        showContentAtOnce()
        // Runs the refresh listener, which loads the first page with the current search and
        // filter.
        refreshLayout.autoRefresh()
    }


    override fun initViewObservable() {
        super.initViewObservable()
        mViewModel.liveBillingBeans.observe(this, Observer<List<OrderBean>> {
            // Cleared only for a first page, so headers start again; appended pages keep the set,
            // and a date that carries over from the last page gets no second header.
            dateSets.clear()
            if (it == null || it.isEmpty()) {
                orderAdapter.setNewData(null)
                return@Observer
            }
            val orderList = groupOrderMultiItems(it)
            orderAdapter.setNewData(orderList)
        })

        mViewModel.liveMoreBillingBeans.observe(this, Observer {
            if (it != null && it.isNotEmpty()) {
                val orderList = groupOrderMultiItems(it)
                orderAdapter.addData(orderList)
            }
        })

        mViewModel.liveEndRefresh.observe(this, Observer<Boolean> {
            orderAdapter.isUseEmpty(true)
            // it is passed as the success flag of finishRefresh.
            refreshLayout.finishRefresh(it)
        })
        mViewModel.liveNoMoreData.observe(this, Observer<Boolean> {
            // true marks the list as exhausted so no more pages are requested; false just ends the
            // loading spinner.
            if (it) refreshLayout.finishLoadMoreWithNoMoreData()
            else refreshLayout.finishLoadMore()
        })
    }

    /**
     * Holds the yyyyMMdd keys of the dates that already have a header in the adapter.
     */
    val dateSets = HashSet<String>()

    private fun groupOrderMultiItems(orders: List<OrderBean>): ArrayList<OrderMultiItemEntity> {
        val orderList = ArrayList<OrderMultiItemEntity>()
        for (item in orders) {
            // Keys are full dates but headers show only month and day, so the same day in
            // different years gets separate headers. create_time must parse as a Long, or toLong
            // throws; for example, orders from two days give DATE, ORDER, ORDER, DATE, ORDER.
            val timeTitle = SmartTimeUtils.getTimeYYYYMMDD(item.create_time.toLong())
            if (!dateSets.contains(timeTitle)) {
                val showTimeTitle = SmartTimeUtils.getTimeMMDD(item.create_time.toLong())
                dateSets.add(timeTitle)
                // date header item
                orderList.add(OrderMultiItemEntity(OrderMultiItemEntity.DATE, showTimeTitle, null))
            }
            // order item
            orderList.add(OrderMultiItemEntity(OrderMultiItemEntity.ORDER, null, item))
        }
        return orderList
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code must match the one passed when opening the scanner; only
        // RESULT_SCAN_CODE carries a barcode.
        if (requestCode == SPConstant.REQUEST_SCAN_ORDER_CODE && resultCode == SPConstant.RESULT_SCAN_CODE) {
            val orderNo = data?.getStringExtra("barcode")
            // A missing extra or an empty barcode shows a toast and stays on the list instead of
            // opening the detail page.
            if (TextUtils.isEmpty(orderNo)) {
                showToast("扫描失败，请通过输入订单号尝试查询")
                return
            }
            val bundle = Bundle()
            bundle.putString("orderno", orderNo)
            RouterUtil.navigation("/order/detail", bundle)
        }
    }

    override fun onNetworkChange(isNetConnect: Boolean) {
    }
}
