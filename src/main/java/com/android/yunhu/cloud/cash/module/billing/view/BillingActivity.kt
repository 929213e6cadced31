/*
 * Runs the cashier billing screen: a goods list, a staff picker overlay and a checkout button,
 * with the order in progress kept in the shared BillingHelper object. Goods come back from the
 * search screen into BillingHelper.items, the list adapter is reloaded, cashierPO is rebuilt and
 * the view model recalculates the totals, which arrive through liveAmount. Checkout calls
 * checkSalesType, whose result arrives through liveSalesType and starts checkStatus. checkStatus
 * shows the dialogs that sales type needs, re-enters on each dismiss and finally calls
 * doAddCashier. An order id on liveOrderId ends the cycle, and BillingHelper is cleared both then
 * and in onDestroy.
 */
package com.android.yunhu.cloud.cash.module.billing.view

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.android.yunhu.cloud.cash.module.billing.R
import com.android.yunhu.cloud.cash.module.billing.adapter.BillingStaffAdapter
import com.android.yunhu.cloud.cash.module.billing.adapter.BillingSwipeAdapter
import com.android.yunhu.cloud.cash.module.billing.bean.SaleAmountBean
import com.android.yunhu.cloud.cash.module.billing.bean.StaffBean
import com.android.yunhu.cloud.cash.module.billing.dialog.DualTrackSalesDialog
import com.android.yunhu.cloud.cash.module.billing.dialog.MaRegisterDialog
import com.android.yunhu.cloud.cash.module.billing.dialog.RelateOtcDialog
import com.android.yunhu.cloud.cash.module.billing.injection.component.DaggerBillingComponent
import com.android.yunhu.cloud.cash.module.billing.injection.module.BillingModule
import com.android.yunhu.cloud.cash.module.billing.util.BillingHelper
import com.android.yunhu.cloud.cash.module.billing.viewmodel.BillingViewModel
import com.android.yunhu.cloud.cash.module.billing.viewmodel.BillingViewModelFactory
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.yunhu.health.lib.base.listener.SoftKeyBoardListener
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.yunhu.health.module.core.manager.AppServiceManager
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.module.core.widget.listener.SingleClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jaeger.library.StatusBarUtil
import com.link.general_statelayout.StateLayoutManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.text.DecimalFormat
import javax.inject.Inject

/**
 * Other screens open this activity through this router path, and mLayoutId defaults to the billing
 * layout.
 */
@Route(path = "/billing/main")
class BillingActivity(override var mLayoutId: Int = R.layout.billing_activity) :
    BaseMvvmActivity<BillingViewModel>() {

    /**
     * Set only by initInject; getViewModel reads it, so injection has to happen before the view
     * model is requested or the lateinit access throws.
     */
    @Inject
    lateinit var billingFactory: BillingViewModelFactory

    /**
     * Set true in checkStatus right after doAddCashier is called and reset only by
     * liveEndBillingRequest, so at most one checkout request is sent at a time.
     */
    var isRequestBill = false
    /**
     * Created lazily by checkStatus and reused across its calls; onActivityResult dismisses this
     * instance after a prescription result, which re-runs checkStatus.
     */
    var relateOtcDialog: RelateOtcDialog? = null
    /**
     * Page number of the staff list. A refresh resets it to 1 and a load-more increments it before
     * the request, so the first load-more asks for page 2.
     */
    var currentPage = 1
    /**
     * Formats amounts after they are divided by 100, e.g. 1234 becomes "12.34".
     */
    val decimalFormat = DecimalFormat("0.00")

    /**
     * Starts empty and is filled from BillingHelper.items after each goods search returns.
     */
    private val billingSwipeAdapter = BillingSwipeAdapter(arrayListOf())
    /**
     * Filled by liveStaffBeans on refresh and extended by liveMoreStaffBeans on load-more.
     */
    private val billingStaffAdapter = BillingStaffAdapter(arrayListOf())

    /**
     * Builds the Dagger component with a fresh BillingModule and injects this activity's fields,
     * including billingFactory.
     */
    override fun initInject() {
        val billingComponent = DaggerBillingComponent
            .builder()
            .billingModule(BillingModule())
            .build()
        billingComponent.injectActivity(this)
    }

    /**
     * Wires every button, adds the list footer and seeds the seller fields in BillingHelper from
     * the logged-in user before the staff overlay and keyboard listener are set up.
     */
    override fun initView() {
        // From API 23 the status bar gets dark icons on a transparent color; older versions only
        // make the bar transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setDarkMode(this)
            StatusBarUtil.setColorNoTranslucent(this, Color.TRANSPARENT)
        } else {
            StatusBarUtil.setTransparentForImageView(this, null)
        }
        findViewById<RecyclerView>(R.id.listOfBilling).adapter = billingSwipeAdapter
        // The RecyclerView is passed as parent so the footer gets its layout params, with
        // attachToRoot false because the adapter attaches it as a footer.
        val footer = layoutInflater.inflate(
            R.layout.billing_list_footer_view,
            findViewById<RecyclerView>(R.id.listOfBilling),
            false
        )
        billingSwipeAdapter.addFooterView(footer)
        findViewById<LinearLayout>(R.id.searchBar).setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick() {
                RouterUtil.navigationForResult(
                    this@BillingActivity,
                    "/billing/searchgoods",
                    SPConstant.REQUEST_SEARCH_GOODS_CODE
                )
            }
        })
        findViewById<TextView>(R.id.tvBilling).setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick() {
                // Reads the role of whichever seller is current, so a pick from the staff overlay
                // changes whether checkout proceeds.
                val role = BillingHelper.sellerRoleCodes
                // Checkout acts only when the selected seller has the SALESMAN role; otherwise the
                // button stays at half opacity and does nothing.
                // While a checkout request is in flight, a tap does nothing.
                if (role?.contains("SALESMAN") == true && !isRequestBill) {
                    BillingHelper.clearFlag()
                    // Resets the helper flags before a new attempt. The sales-type result then
                    // arrives through liveSalesType, which calls checkStatus.
                    isRequestBill = false
                    // If cashierPO is null no sales-type check is made and the tap has no effect.
                    val po = BillingHelper.cashierPO
                    po?.let { mViewModel?.checkSalesType(it) }
                }
            }
        })
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.imgScan).setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick() {
                RouterUtil.navigationScanCode(
                    this@BillingActivity,
                    SPConstant.REQUEST_SCAN_GOOD_CODE
                )
            }
        })
        // 判断当前角色
        val userInfo = AppServiceManager.instance.getUserService().userInfo
        // A null user or null role list counts as not having SALESMAN, which dims the checkout
        // button.
        val roleCodes = userInfo?.roleCodes
        if (userInfo != null && roleCodes?.contains("SALESMAN") == true) {
            findViewById<TextView>(R.id.tvCurrentStaff).text = userInfo.realName
            findViewById<TextView>(R.id.tvBilling).alpha = 1f
        } else {
            findViewById<TextView>(R.id.tvBilling).alpha = 0.5f
        }
        // 保存一份工号和角色
        BillingHelper.sellerName = userInfo?.realName
        BillingHelper.sellerId = userInfo?.userId
        BillingHelper.sellerRoleCodes = userInfo?.roleCodes
        initStaffView()
        initKeyboardHideListener()
    }

    /**
     * Back first closes the staff overlay and stops any refresh or load-more animation; only when
     * it is already hidden does the activity handle back normally.
     */
    override fun onBackPressed() {
        if (findViewById<LinearLayout>(R.id.staffLayout).visibility == View.VISIBLE) {
            findViewById<LinearLayout>(R.id.staffLayout).visibility = View.GONE
            findViewById<SmartRefreshLayout>(R.id.staffRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.staffRefreshLayout).finishLoadMore()
        } else {
            super.onBackPressed()
        }
    }

    private fun initStaffView() {
        findViewById<LinearLayout>(R.id.selectStaffLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // autoRefresh fires the refresh listener below, so opening the overlay always
                // reloads page 1.
                findViewById<LinearLayout>(R.id.staffLayout).visibility = View.VISIBLE
                findViewById<SmartRefreshLayout>(R.id.staffRefreshLayout).autoRefresh()
            }
        })
        // A refresh loads page 1 again, so paging starts over from there.
        findViewById<SmartRefreshLayout>(R.id.staffRefreshLayout).setOnRefreshListener { currentPage = 1; mViewModel?.getStaffList() }
        // The pre-increment advances currentPage before the request, e.g. from 1 to 2.
        findViewById<SmartRefreshLayout>(R.id.staffRefreshLayout).setOnLoadMoreListener { mViewModel?.getMoreStaffList(++currentPage) }

        // Tapping the dimmed area outside the list closes the overlay the same way back does.
        findViewById<View>(R.id.staffOutsideLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                findViewById<LinearLayout>(R.id.staffLayout).visibility = View.GONE
                findViewById<SmartRefreshLayout>(R.id.staffRefreshLayout).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.staffRefreshLayout).finishLoadMore()
            }
        })
        findViewById<RecyclerView>(R.id.listOfStaff).adapter = billingStaffAdapter
        // Redrawing both the new and the old position moves the selection mark to a single row;
        // tapping the selected row again redraws that same row twice.
        billingStaffAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                val oldSelectPos = billingStaffAdapter.currentSelect
                billingStaffAdapter.currentSelect = position
                billingStaffAdapter.notifyItemChanged(position)
                billingStaffAdapter.notifyItemChanged(oldSelectPos)
                val data = billingStaffAdapter.data[position]
                // The chosen staff member becomes the seller shown on screen and stored in
                // BillingHelper for the next checkout.
                findViewById<TextView>(R.id.tvCurrentStaff).text = data.real_name
                // 保存一份工号和角色
                BillingHelper.sellerName = data.real_name
                BillingHelper.sellerId = data.id
                // Role codes are copied out of role_list, skipping null codes, so the SALESMAN
                // check below works on plain strings.
                val roList = ArrayList<String>()
                data.role_list.forEach {
                    it.role_code?.let { it1 -> roList.add(it1) }
                }
                BillingHelper.sellerRoleCodes = roList
                // Same rule as in initView: full opacity only when the new seller has SALESMAN,
                // otherwise half opacity.
                val has = BillingHelper.sellerRoleCodes?.contains("SALESMAN") ?: false
                if (has) {
                    findViewById<TextView>(R.id.tvBilling).alpha = 1f
                } else {
                    findViewById<TextView>(R.id.tvBilling).alpha = 0.5f
                }
                findViewById<LinearLayout>(R.id.staffLayout).visibility = View.GONE
            }
    }

    /**
     * Only the hide event matters here; the show callback is left empty.
     */
    private fun initKeyboardHideListener() {
        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {

            }

            override fun keyBoardHide(height: Int) {
                // Closing the keyboard after a discount edit takes focus off the edit field and
                // posts a recalculation through liveReCal. That is observed in
                // initViewObservable and calls trySalesCalculation.
                if (billingSwipeAdapter.isEditDiscount) {
                    findViewById<RecyclerView>(R.id.listOfBilling).requestFocus()
                    BillingHelper.liveReCal.value = true
                    billingSwipeAdapter.isEditDiscount = false
                }
            }
        })
    }

    /**
     * Posts to liveNoAmount so the totals show "--" placeholders until the first calculation
     * arrives.
     */
    override fun loadData() {
        mViewModel?.liveNoAmount?.value = true
    }

    /**
     * Creates or reuses the view model through the injected factory, which needs initInject to
     * have run first.
     */
    override fun getViewModel(): BillingViewModel =
        ViewModelProviders.of(this, billingFactory).get(BillingViewModel::class.java)

    /**
     * Builds a state layout holding only the content view, so no loading, empty or error states
     * are configured here.
     */
    override fun initStatusLayout() {
        mStatusLayoutManager = StateLayoutManager.newBuilder(this).contentView(mLayoutId).build()
    }

    override fun initViewObservable() {
        mViewModel?.liveSalesType?.observe(this, object : Observer<String> {
            // The posted value must be a non-null numeric string, because the !! and toInt throw
            // otherwise; the type and the current seller are written into cashierPO.
            override fun onChanged(t: String?) {
                // 赋值当前的销售类型
                BillingHelper.cashierPO?.sales_item_gsp_type = t!!.toInt()
                // 赋值销售人名字
                BillingHelper.cashierPO?.seller = BillingHelper.sellerName
                // 赋值销售人工号
                BillingHelper.cashierPO?.seller_id = BillingHelper.sellerId?.toLong()

                // Called after the fields above are set, because it branches on
                // sales_item_gsp_type.
                checkStatus()
            }
        })
        // 订单号意味着当前周期结束了
        mViewModel?.liveOrderId?.observe(this, object : Observer<String> {
            // Clears the shared order state and the goods list, opens the receipt screen with the
            // order number under "orderno", then closes this screen.
            override fun onChanged(t: String?) {
                BillingHelper.clearAll()
                billingSwipeAdapter.setNewData(null)
                val bundle = Bundle()
                bundle.putString("orderno", t)
                RouterUtil.navigation("/recept/main", bundle)
                // 结束
                finish()
            }
        })
        // 结束结算请求
        mViewModel?.liveEndBillingRequest?.observe(this, object : Observer<Boolean> {
            // Any value posted here, success or failure, unlocks the checkout button and
            // checkStatus.
            override fun onChanged(t: Boolean?) {
                isRequestBill = false
            }
        })
        // 监听重新计算的标志
        BillingHelper.liveReCal.observe(this, object : Observer<Boolean> {
            // liveReCal lives in BillingHelper, so any code that sets it triggers a recalculation
            // while this activity is started; the value itself is ignored.
            override fun onChanged(t: Boolean?) {
                mViewModel?.trySalesCalculation()
            }
        })
        // 实时计算
        mViewModel?.liveAmount?.observe(this, object : Observer<SaleAmountBean> {
            // Amounts arrive in cents, e.g. need_pay_price 1999 shows as "¥ 19.99"; total_num is
            // shown in the checkout label, such as "结算(3)". A null bean throws at the !!.
            override fun onChanged(t: SaleAmountBean?) {
                findViewById<TextView>(R.id.tvOrderDiscount).text =
                    String.format("折扣总额：¥ %s", decimalFormat.format(t!!.discount_deduct_price / 100.0F))

                findViewById<TextView>(R.id.tvOrderReceivable).text =
                    String.format("¥ %s", decimalFormat.format(t.need_pay_price / 100.0F))

                findViewById<TextView>(R.id.tvBilling).text = String.format("结算(%s)", t.total_num.toString())
            }
        })
        // Resets the summary to the same placeholders loadData asks for.
        mViewModel?.liveNoAmount?.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                findViewById<TextView>(R.id.tvOrderDiscount).text = String.format("折扣总额：¥ %s", "--")
                findViewById<TextView>(R.id.tvOrderReceivable).text = String.format("¥ %s", "--")
                findViewById<TextView>(R.id.tvBilling).text = String.format("结算")
            }
        })
        mViewModel?.liveStaffBeans?.observe(this, object : Observer<List<StaffBean>> {
            override fun onChanged(t: List<StaffBean>?) {
                // Replaces the list, so a refresh drops any pages loaded earlier.
                billingStaffAdapter.setNewData(t)
            }
        })
        mViewModel?.liveMoreStaffBeans?.observe(this, object : Observer<List<StaffBean>> {
            override fun onChanged(t: List<StaffBean>?) {
                // A null or empty page adds nothing; liveNoMoreData reports the end of the list.
                if (!t.isNullOrEmpty()) {
                    billingStaffAdapter.addData(t)
                }
            }
        })
        mViewModel?.liveEndRefresh?.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                // The posted Boolean is passed as the refresh success flag and must not be null.
                findViewById<SmartRefreshLayout>(R.id.staffRefreshLayout).finishRefresh(t!!)

            }
        })
        mViewModel?.liveNoMoreData?.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                // True puts the refresh layout in its no-more-data state so further load-mores
                // stop; false just ends the current load-more.
                if (t!!) {
                    findViewById<SmartRefreshLayout>(R.id.staffRefreshLayout).finishLoadMoreWithNoMoreData()
                } else {
                    findViewById<SmartRefreshLayout>(R.id.staffRefreshLayout).finishLoadMore()
                }
            }
        })
    }

    /**
     * Clears BillingHelper so state shared with other screens does not carry over to the next
     * billing session.
     */
    override fun onDestroy() {
        super.onDestroy()
        BillingHelper.clearAll()
    }

    override fun onNetworkChange(isNetConnect: Boolean) {

    }

    /**
     * Handles three results: a scanned barcode, a prescription link and a return from goods
     * search.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A scanner result carries a barcode. It is passed to the goods search, whose result comes
        // back as REQUEST_SEARCH_GOODS_CODE.
        if (requestCode == SPConstant.REQUEST_SCAN_GOOD_CODE && resultCode == SPConstant.RESULT_SCAN_CODE) {
            // A missing or empty barcode only shows a toast and leaves the list unchanged.
            val barcode = data?.getStringExtra("barcode")
            if (TextUtils.isEmpty(barcode)) {
                showToast("扫描失败，请通过商品名称尝试查询")
            } else {
                val bundle = Bundle()
                bundle.putString("barcode", barcode)
                RouterUtil.navigationForResult(
                    this,
                    "/billing/searchgoods",
                    SPConstant.REQUEST_SEARCH_GOODS_CODE,
                    bundle
                )
            }
        }
        // A prescription result always closes the shared dialog, and that dismissal re-runs
        // checkStatus with the updated flags.
        if (requestCode == SPConstant.REQUEST_RELATE_CODE && resultCode == SPConstant.RESULT_RELATE_CODE) {
            val prescription_number = data?.getStringExtra("prescription_number")
            if (TextUtils.isEmpty(prescription_number)) {
                // An empty prescription number clears the link flag and sets prescription_status
                // to "0", so the next checkStatus may show the dialog again.
                BillingHelper.isRelateOtc = false
                BillingHelper.cashierPO?.prescription_status = "0"
                showToast("关联失败，请稍后重试")
            } else {
                BillingHelper.cashierPO?.purchaser_prescription = prescription_number
            }
            relateOtcDialog?.dismiss()
        }
        // Runs for any result code, including a cancelled search: the list is reloaded from
        // BillingHelper.items, cashierPO is rebuilt from it, and totals are recalculated.
        if (requestCode == SPConstant.REQUEST_SEARCH_GOODS_CODE) {
            billingSwipeAdapter.setNewData(BillingHelper.items)
            BillingHelper.createCashierPO()
            mViewModel?.trySalesCalculation()
        }
    }

    /**
     * Runs one step of a checkout state machine on sales_item_gsp_type. Types 1 and 2 need the
     * registration dialog, then the prescription link; 3 and 5 need only registration; 4 needs
     * dual-track, then the link; 6 needs dual-track; 7 needs the link; other values go straight to
     * the request. Each dialog's dismiss calls this again, so with sg 4 the steps run dual-track
     * dialog, then relate dialog, then doAddCashier, as the BillingHelper flags become true.
     */
    fun checkStatus() {
        // When isCancelDialog is true the chain stops here, and no further dialog or request
        // follows.
        if (BillingHelper.isCancelDialog) return
        var sg = BillingHelper.cashierPO?.sales_item_gsp_type
        if (sg == 1 || sg == 2) {
            // 进行麻等基础材料是否录入判断
            if (!BillingHelper.isMaRegister) {
                // A new dialog is created on each pass; if the flag is still false after
                // dismissal, the re-entry shows another one.
                val maRegisterDialog = MaRegisterDialog(this)
                maRegisterDialog.show()
                maRegisterDialog.setOnDismissListener(
                    object : DialogInterface.OnDismissListener {
                        override fun onDismiss(p0: DialogInterface?) {
                            checkStatus()
                        }
                    })
                return
            } else {
                // 关联处方
                if (!BillingHelper.isRelateOtc) {
                    // The prescription dialog is created once and reused, so its dismiss listener
                    // is attached only on creation. onActivityResult dismisses this same instance
                    // after REQUEST_RELATE_CODE.
                    if (relateOtcDialog == null) {
                        relateOtcDialog = RelateOtcDialog(this)
                        relateOtcDialog?.setOnDismissListener(
                            object : DialogInterface.OnDismissListener {
                                override fun onDismiss(p0: DialogInterface?) {
                                    checkStatus()
                                }
                            })
                    }
                    relateOtcDialog?.show()
                    return
                }
            }
        } else if (sg == 3 || sg == 5) {
            // 进行麻等基础材料是否录入判断
            if (!BillingHelper.isMaRegister) {
                val maRegisterDialog = MaRegisterDialog(this)
                maRegisterDialog.show()
                maRegisterDialog.setOnDismissListener(
                    object : DialogInterface.OnDismissListener {
                        override fun onDismiss(p0: DialogInterface?) {
                            checkStatus()
                        }
                    })
                return
            }
        } else if (sg == 4) {
            //是否双轨制4
            if (!BillingHelper.isDualTrackSalesRegister) {
                val dualTrackSalesDialog = DualTrackSalesDialog(this)
                dualTrackSalesDialog.show()
                dualTrackSalesDialog.setOnDismissListener(
                    object : DialogInterface.OnDismissListener {
                        override fun onDismiss(p0: DialogInterface?) {
                            checkStatus()
                        }
                    })
                return
            }
            // 进行关联处方判断
            if (!BillingHelper.isRelateOtc) {
                if (relateOtcDialog == null) {
                    relateOtcDialog = RelateOtcDialog(this)
                    relateOtcDialog?.setOnDismissListener(
                        object : DialogInterface.OnDismissListener {
                            override fun onDismiss(p0: DialogInterface?) {
                                checkStatus()
                            }
                        })
                }
                relateOtcDialog?.show()
                return
            }
        } else if (sg == 6 || sg == 7) {
            // 双轨制弹窗
            if (sg == 6) {
                if (!BillingHelper.isDualTrackSalesRegister) {
                    val dualTrackSalesDialog = DualTrackSalesDialog(this)
                    dualTrackSalesDialog.show()
                    dualTrackSalesDialog.setOnDismissListener(
                        object : DialogInterface.OnDismissListener {
                            override fun onDismiss(p0: DialogInterface?) {
                                checkStatus()
                            }
                        })
                    return
                }
            }
            if (sg == 7) {
                if (!BillingHelper.isRelateOtc) {
                    if (relateOtcDialog == null) {
                        relateOtcDialog = RelateOtcDialog(this)
                        relateOtcDialog?.setOnDismissListener(
                            object : DialogInterface.OnDismissListener {
                                override fun onDismiss(p0: DialogInterface?) {
                                    checkStatus()
                                }
                            })
                    }
                    relateOtcDialog?.show()
                    return
                }
            }
        }
        // A cashierPO marked "1" without a purchaser_prescription ends the flow without a request.
        if ("1" == BillingHelper.cashierPO?.prescription_status) {
            if (BillingHelper.cashierPO?.purchaser_prescription.isNullOrEmpty()) {
                return
            }
        }
        // 进行结算请求
        val po = BillingHelper.cashierPO
        // With a null cashierPO nothing is sent and isRequestBill stays unchanged.
        po?.let {
            // Blocks a second doAddCashier call while one is in progress. The flag is cleared by
            // liveEndBillingRequest.
            if (!isRequestBill) {
                mViewModel?.doAddCashier(po)
                isRequestBill = true
            }
        }
    }

}
