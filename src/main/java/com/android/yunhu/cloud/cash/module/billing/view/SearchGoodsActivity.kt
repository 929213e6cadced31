/*
 * Runs a goods search screen, either from text typed in a search box or from a barcode passed in
 * the launch bundle or returned by the scanner. Every search goes through the pull-to-refresh
 * layout. The refresh listener asks the view model for page one, and the load-more listener asks
 * for the next page. Observers on the view model's live data then replace or extend the adapter's
 * list and end the refresh or load-more animation. initView reads barcode, so it relies on
 * initParam having set it first.
 */
package com.android.yunhu.cloud.cash.module.billing.view

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.android.yunhu.cloud.cash.module.billing.R
import com.android.yunhu.cloud.cash.module.billing.adapter.BillingSearchAdapter
import com.android.yunhu.cloud.cash.module.billing.bean.BillingBean
import com.android.yunhu.cloud.cash.module.billing.injection.component.DaggerBillingComponent
import com.android.yunhu.cloud.cash.module.billing.injection.module.BillingModule
import com.android.yunhu.cloud.cash.module.billing.viewmodel.BillingViewModelFactory
import com.android.yunhu.cloud.cash.module.billing.viewmodel.SearchGoodsViewModel
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.jaeger.library.StatusBarUtil
import com.link.general_statelayout.StateLayoutManager
import kotlinx.android.synthetic.main.billing_search_goods_activity.*
import javax.inject.Inject

@Route(path = "/billing/searchgoods")
class SearchGoodsActivity(override var mLayoutId: Int = R.layout.billing_search_goods_activity) :BaseMvvmActivity<SearchGoodsViewModel>(){
    /**
     * Starts empty and is shared by both paths: refresh results replace its data, and load-more
     * results are appended to it.
     */
    private  val billingSearchAdapter = BillingSearchAdapter(ArrayList())
    lateinit var barcode:String
    @Inject
    lateinit var billingFactory: BillingViewModelFactory
    /**
     * Reset to 1 on each refresh and incremented before each load-more request, so one refresh
     * followed by two load-mores asks for page 3.
     */
    var currentPage = 1
    override fun initParam() {
        super.initParam()
        try{
            // Falls back to an empty string when the bundle or its barcode entry is missing, which
            // makes initView focus the search box instead of searching.
            barcode = intent.getBundleExtra("bundle")?.getString("barcode") ?: ""
        }catch (e:Exception){

        }
    }

    override fun initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setDarkMode(this)
            StatusBarUtil.setColorNoTranslucent(this, Color.TRANSPARENT)
        } else {
            StatusBarUtil.setTransparentForImageView(this,null)
        }
        topBar.setTitle("搜索")
        topBar.setImageTopRight(R.drawable.icon_scan,View.OnClickListener {
            RouterUtil.navigationScanCode(this,SPConstant.REQUEST_SCAN_GOOD_CODE)
        })
        listOfBilling.adapter = billingSearchAdapter
        billingSearchAdapter.addFooterView(layoutInflater.inflate(R.layout.billing_list_footer_view,listOfBilling,false))
        // The handler returns true for every editor action, so all of them are consumed here, not
        // only search and Enter.
        editSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.hideSoftInputFromWindow(editSearch.applicationWindowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                editSearch.clearFocus()
                // Does not query directly; autoRefresh fires the refresh listener below, which
                // resets the page and sends the trimmed text.
                refreshLayout.autoRefresh()
            }
            return@setOnEditorActionListener true
        }
        editSearch.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            // Shows the clear icon only while the box has text; tapping it empties the box, which
            // hides the icon again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(s.isNullOrEmpty()){
                    imgClear.visibility = View.INVISIBLE
                }else{
                    imgClear.visibility = View.VISIBLE
                }
            }
        })
        imgClear.setOnClickListener(View.OnClickListener {
            editSearch.setText("")
        })
        this.refreshLayout.setOnRefreshListener {
            currentPage = 1
           mViewModel?.requestStockList(this.editSearch.text.toString().trim())
        }

        this.refreshLayout.setOnLoadMoreListener {
            currentPage += 1
           // Uses the box's current text, so editing the query without searching again makes the
           // next page come from the new query.
           mViewModel?.getMoreStockList(this.editSearch.text.toString().trim(),currentPage)
        }
        // A scanned barcode passed in at launch fills the box and starts a search at once.
        if(barcode.isNotEmpty()){
            editSearch.setText(barcode)
            refreshLayout.autoRefresh()
        }else{
            editSearch.requestFocus()
        }


        val emptyView = layoutInflater.inflate(R.layout.billing_empty_list_layout,null)
        billingSearchAdapter.setEmptyView(emptyView)
        // The empty view stays off until the first refresh ends (see liveEndRefresh), so it does
        // not flash before any search has run.
        billingSearchAdapter.isUseEmpty(false)
    }

    override fun loadData() {
        super.loadData()
    }

    override fun initInject() {
        DaggerBillingComponent.builder()
                .billingModule(BillingModule())
                .build()
                .injectActivity(this)
    }

    override fun getViewModel(): SearchGoodsViewModel {
        return ViewModelProviders.of(this,billingFactory).get(SearchGoodsViewModel::class.java)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mViewModel?.liveBillingBeans?.observe(this, Observer<List<BillingBean>> {
            billingSearchAdapter.setNewData(it)
        })

        mViewModel?.liveMoreBillingBeans?.observe(this, Observer<List<BillingBean>> {
            // Empty or null pages are ignored; the end of the data is signalled through
            // liveNoMoreData instead.
            if (null != it && !it.isEmpty()){
                billingSearchAdapter.addData(it)
            }
        })

        mViewModel?.liveEndRefresh?.observe(this, Observer<Boolean> {
            billingSearchAdapter.isUseEmpty(true)
            // The Boolean is passed on as the refresh success flag, and the empty view is enabled
            // from here on.
            refreshLayout.finishRefresh(it)
        })

        mViewModel?.liveNoMoreData?.observe(this, Observer<Boolean> {
            if(it){
                // With true, load-more is closed for this result set until the next refresh.
                refreshLayout.finishLoadMoreWithNoMoreData()
            }else{
                refreshLayout.finishLoadMore()
            }

        })
    }

    override fun onNetworkChange(isNetConnect: Boolean) {

    }

    protected override fun initStatusLayout() {
        mStatusLayoutManager = StateLayoutManager.newBuilder(this).contentView(mLayoutId).build()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result of the barcode scanner started from the top-right scan button
        if(requestCode == SPConstant.REQUEST_SCAN_GOOD_CODE && resultCode == SPConstant.RESULT_SCAN_CODE){
            // An empty or missing barcode shows a toast, and the user is told to search by product
            // name. Otherwise the code fills the box, puts the cursor at its end and searches.
            val searchStr = data?.getStringExtra("barcode")
            if(TextUtils.isEmpty(searchStr)){
                showToast("扫描失败，请通过商品名称尝试查询")
            }else{
                editSearch.setText(searchStr)
                editSearch.setSelection(editSearch.text.length)
                refreshLayout.autoRefresh()
            }

        }
    }
}
