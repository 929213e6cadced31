/*
 * Shows a searchable, paged list of prescription records and returns the one the user picks. A
 * search action or the first load calls autoRefresh. The refresh listener then asks the view model
 * for page 1, and load-more asks for later pages, with currentPage tracking the page. The view
 * model's LiveData fills the adapter and finishes the refresh or load-more state. A pick is
 * checked against BillingHelper.cashierPO's purchaser name. If it passes, prescription_number is
 * returned and the screen closes.
 */
package com.android.yunhu.cloud.cash.module.billing.view

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.android.yunhu.cloud.cash.module.billing.R
import com.android.yunhu.cloud.cash.module.billing.adapter.BillingOtcAdapter
import com.android.yunhu.cloud.cash.module.billing.injection.component.DaggerBillingComponent
import com.android.yunhu.cloud.cash.module.billing.injection.module.BillingModule
import com.android.yunhu.cloud.cash.module.billing.util.BillingHelper
import com.android.yunhu.cloud.cash.module.billing.viewmodel.BillingViewModelFactory
import com.android.yunhu.cloud.cash.module.billing.viewmodel.RelateOtcViewModel
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.yunhu.health.module.core.constant.SPConstant
import com.jaeger.library.StatusBarUtil
import com.link.general_statelayout.StateLayoutManager
import kotlinx.android.synthetic.main.billing_empty_list_layout.view.*
import kotlinx.android.synthetic.main.billing_relate_otc.*
import javax.inject.Inject

/**
 * @desc 关联OTC处方单
 */
@Route(path = "/billing/relateotc")
class RelateOtcActivity(override var mLayoutId: Int = R.layout.billing_relate_otc) : BaseMvvmActivity<RelateOtcViewModel>() {
    /**
     * lateinit, so it must be injected by initInject before getViewModel reads it, or access
     * throws.
     */
    @Inject
    lateinit var billingFactory: BillingViewModelFactory

    /**
     * Page index for load-more. After a refresh, two load-mores request pages 2 and 3.
     */
    var currentPage: Int = 1
    /**
     * Starts empty. Its currentSelect holds the highlighted row position.
     */
    val billingOtcAdapter = BillingOtcAdapter(ArrayList())

    override fun initView() {
        //设置状态栏样式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setDarkMode(this@RelateOtcActivity)
            StatusBarUtil.setColorNoTranslucent(this@RelateOtcActivity, Color.TRANSPARENT)
        } else {
            StatusBarUtil.setTransparentForImageView(this@RelateOtcActivity, null)
        }

        topBar.setTitle(getString(R.string.billing_relate_otc_order))

        // The handler returns true for every editor action, so all of them are consumed. Only
        // search or Enter hide the keyboard and start a refresh.
        editSearch.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && KeyEvent.KEYCODE_ENTER == event.keyCode) {
                // 隐藏软键盘
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(editSearch.applicationWindowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                editSearch.clearFocus()
                refreshLayout.autoRefresh()
            }
            return@setOnEditorActionListener true
        }
        refreshLayout.setOnRefreshListener {
            // A refresh loads page 1 again, so paging starts over from there.
            currentPage = 1
            // An empty field sends null as the search term. Otherwise the trimmed text is sent.
            mViewModel?.getPrescriptionRecordList(if (editSearch.length() == 0) null
            else editSearch.text.toString().trim())
        }
        refreshLayout.setOnLoadMoreListener {
            // The page is increased before the request, so the first load-more after a refresh
            // asks for page 2.
            currentPage++
            mViewModel?.getMorePrescriptionRecordList(if (editSearch.length() == 0) null
            else editSearch.text.toString().trim(), currentPage)
        }

        listOfOtcInfo.adapter = billingOtcAdapter
        billingOtcAdapter.setOnItemClickListener { _, _, position ->
            val item = billingOtcAdapter.data[position]
            billingOtcAdapter.apply {
                // Both the old row and the new row are redrawn, so only one row stays highlighted.
                val old = currentSelect
                currentSelect = position
                notifyItemChanged(old)
                notifyItemChanged(position)
            }

            //校验：当前订单购买人与选中的otc患者姓名不一致，则不符合关联otc逻辑
            if (!BillingHelper.cashierPO?.purchaser_name.isNullOrEmpty()) {
                if (BillingHelper.cashierPO == null) {
                    showToast("购买人姓名和处方单患者姓名不一致")
                    return@setOnItemClickListener
                }
                if (BillingHelper.cashierPO?.purchaser_name == null || BillingHelper.cashierPO?.purchaser_name != item.patient_name) {
                    showToast("购买人姓名和处方单患者姓名不一致")
                    return@setOnItemClickListener
                }
            }

            // The calling screen reads RESULT_RELATE_CODE and the "prescription_number" extra. The
            // extra is put on this activity's incoming intent, so that intent's extras are
            // returned with it.
            setResult(SPConstant.RESULT_RELATE_CODE, intent.putExtra("prescription_number", item.prescription_number))
            this@RelateOtcActivity.finish()

        }

        // Inflated without a parent because the adapter attaches it as the empty view.
        val emptyOtcView = layoutInflater.inflate(R.layout.billing_empty_list_layout, null)
        emptyOtcView.imgIcon.setImageResource(R.drawable.icon_empty_otc_list)
        emptyOtcView.findViewById<TextView>(R.id.tvTitle).text = "没有搜索到对应处方单\n请到PC端添加处方单，或选择纸质处方单"
        billingOtcAdapter.emptyView = emptyOtcView
        // The empty view stays off until the first refresh ends, so the no-prescription message
        // does not appear over a list that is still loading. liveEndRefresh turns it on.
        billingOtcAdapter.isUseEmpty(false)
        // Loads the first page as soon as the screen opens.
        refreshLayout.autoRefresh()
    }

    override fun initInject() {
        // Fills billingFactory through the Dagger billing component.
        DaggerBillingComponent.builder().billingModule(BillingModule()).build().injectActivity(this)
    }

    override fun getViewModel(): RelateOtcViewModel {
        // With the injected factory, ViewModelProviders returns the same RelateOtcViewModel
        // instance across configuration changes of this activity.
        return ViewModelProviders.of(this, billingFactory)
                .get(RelateOtcViewModel::class.java)
    }

    override fun initStatusLayout() {
        // Only the content layout is set, so no separate loading or error state views are used.
        mStatusLayoutManager = StateLayoutManager.newBuilder(this)
                .contentView(mLayoutId)
                .build()
    }

    /**
     * Network changes are ignored here.
     */
    override fun onNetworkChange(isNetConnect: Boolean) {
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mViewModel?.liveBeans?.observe(this, androidx.lifecycle.Observer {
            // A refresh result replaces the whole list rather than appending to it.
            billingOtcAdapter.setNewData(it)
        })
        mViewModel?.liveMoreBeans?.observe(this, androidx.lifecycle.Observer {
            // A null or empty page adds nothing. The end of the data is reported through
            // liveNoMoreData instead.
            if (!it.isNullOrEmpty()) {
                billingOtcAdapter.addData(it)
            }
        })
        mViewModel?.liveEndRefresh?.observe(this, androidx.lifecycle.Observer {
            // Turns the empty view on now that a refresh has ended, then passes the emitted
            // Boolean to finishRefresh.
            billingOtcAdapter.isUseEmpty(true)
            refreshLayout.finishRefresh(it)
        })
        mViewModel?.liveNoMoreData?.observe(this, androidx.lifecycle.Observer {
            // true stops further load-more requests. false only ends the current load, so the user
            // can request more.
            if (it) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                refreshLayout.finishLoadMore()
            }
        })
    }
}
