/*
 * Shows one order's details. It reads an order number from the launching intent, asks the view
 * model for the order record and its goods list, and draws each LiveData result into the layout's
 * sections. The order-record observer saves the sales record id, which the prescription-linking
 * flow sends back later. Linking starts a second screen for a result, then onActivityResult sends
 * the returned number to the view model, and the relation observer displays it. loadData sends no
 * request unless initParam has filled mOrderNo.
 */
package com.android.yunhu.cloud.cash.module.order.view

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.yunhu.cloud.cash.module.order.R
import com.android.yunhu.cloud.cash.module.order.adapter.OrderDetailGoodsAdapter
import com.android.yunhu.cloud.cash.module.order.bean.OrderDetailBean
import com.android.yunhu.cloud.cash.module.order.bean.OrderDetailGoodItemBean
import com.android.yunhu.cloud.cash.module.order.bean.params.OrderCancelParams
import com.android.yunhu.cloud.cash.module.order.bean.params.OrderDetailParams
import com.android.yunhu.cloud.cash.module.order.bean.params.OrderSalesRecordParams
import com.android.yunhu.cloud.cash.module.order.injection.component.DaggerOrderComponent
import com.android.yunhu.cloud.cash.module.order.injection.module.OrderModule
import com.android.yunhu.cloud.cash.module.order.viewmodel.OrderViewModel
import com.android.yunhu.cloud.cash.module.order.viewmodel.OrderViewModelFactory
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.yunhu.health.lib.utils.PriceParser
import com.android.yunhu.health.lib.utils.SmartTimeUtils
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.module.core.widget.CommonActionBar
import com.android.yunhu.health.module.core.widget.PromptBoxDialog
import com.jaeger.library.StatusBarUtil
import com.link.general_statelayout.StateLayoutManager
import com.mapleslong.android.arch.lib.utils.ContextUtil
import kotlinx.android.synthetic.main.order_detail_activity.*

import javax.inject.Inject

/**
 * Callers open this screen through the router with this path and put the order number in a bundle
 * extra named "bundle" under the key "orderno".
 */
@Route(path = "/order/detail")
class OrderDetailActivity(override var mLayoutId: Int = R.layout.order_detail_activity) : BaseMvvmActivity<OrderViewModel>() {

    /**
     * Created in initView with an empty list, then refilled by the goods observer. It is nullable,
     * so the observer uses a safe call.
     */
    private var goodsAdapter: OrderDetailGoodsAdapter? = null

    @Inject
    lateinit var orderFactory: OrderViewModelFactory

    /**
     * When this is null or empty, loadData shows a toast and stops. It is also passed to the
     * receipt screen and to the cancel request.
     */
    internal var mOrderNo: String? = null
    /**
     * Stays null until an order record arrives. If a prescription is linked before then, an empty
     * string is sent as the record id.
     */
    internal var mSalesRecordId: String? = null
    /**
     * Holds the prescription number chosen on the linking screen until the relation result
     * arrives, and is then shown as the linked number.
     */
    private var mPrescription: String? = null

    override fun initInject() {
        // Fills orderFactory. This must run before getViewModel, because reading the lateinit
        // factory earlier throws.
        DaggerOrderComponent.builder().orderModule(OrderModule())
            .build().injectFragment(this)
    }


    override fun getViewModel(): OrderViewModel {
        // The factory builds the view model. ViewModelProviders returns one instance for this
        // activity that survives configuration changes.
        return ViewModelProviders.of(this, orderFactory).get(OrderViewModel::class.java)
    }

    override fun initParam() {
        try {
            // If the bundle is missing, mOrderNo stays null. If the key is absent, it becomes ""
            // from the default. Either way loadData stops with a toast.
            val bundle = intent.getBundleExtra("bundle")
            mOrderNo = bundle?.getString("orderno", "")
        } catch (e: Exception) {
            // An exception here is only printed, so mOrderNo keeps its previous value, which
            // starts as null.
            e.printStackTrace()
        }

    }

    override fun initView() {
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(ContextUtil.get(), R.color.color_main))

        findViewById<CommonActionBar>(R.id.topBar).setTitle("订单详情")
        findViewById<RecyclerView>(R.id.rcvGoods).layoutManager = LinearLayoutManager(this)

        // The adapter starts empty and the goods observer replaces its data with setNewData.
        val list = ArrayList<OrderDetailGoodItemBean>()
        goodsAdapter = OrderDetailGoodsAdapter(list)
        findViewById<RecyclerView>(R.id.rcvGoods).adapter = goodsAdapter
        findViewById<RecyclerView>(R.id.rcvGoods).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rcvGoods).setHasFixedSize(true)
    }

    override fun loadData() {
        // isEmpty is true for both null and "", so neither value sends a request.
        if (TextUtils.isEmpty(mOrderNo)) {
            ToastUtil.showShort("订单id为空！")
            return
        }
        // The detail and goods requests are sent independently. Each result comes back through its
        // own LiveData, observed in initViewObservable.
        mViewModel?.getOrderDetail(OrderDetailParams(mOrderNo ?: ""))

        mViewModel?.getOrderDetailGoods(OrderSalesRecordParams(mOrderNo ?: ""))

    }

    override fun initStatusLayout() {
        // The state layout wraps the same layout id as its content view.
        mStatusLayoutManager = StateLayoutManager.newBuilder(this)
            .contentView(mLayoutId)
            .build()

    }

    override fun initViewObservable() {
        mViewModel?.getLiveOrderDetail()?.observe(this, Observer { orderDetailBean ->
            if (orderDetailBean == null) return@Observer

            // If the record has no sales_recored, nothing is drawn and every section keeps its
            // layout defaults.
            val orderBean = orderDetailBean.sales_recored ?: return@Observer
            // The record id is kept as a string for the later prescription relation call.
            mSalesRecordId = orderBean.id?.toString()
            // pay_status: 1 awaiting payment, 3 invalid, anything else finished
            when (orderBean.pay_status) {
                // Status 2 is drawn exactly like the else branch.
                2 -> {
                    rlOrderOption.visibility = View.GONE
                    tvPayStatus.text = getString(R.string.order_finished)
                    ivPayStatus.setImageResource(R.drawable.icon_order_finish)
                }
                1 -> {
                    rlOrderOption.visibility = View.VISIBLE
                    tvPayStatus.text = getString(R.string.order_wait_pay)
                    ivPayStatus.setImageResource(R.drawable.icon_order_wait)
                    // These listeners are attached only in the awaiting-payment branch. The option
                    // bar holding them is hidden in every other branch.
                    tvToReceipt.setOnClickListener {
                        val bundle = Bundle()
                        bundle.putString("orderno", mOrderNo)
                        RouterUtil.navigation("/recept/main", bundle)
                        // The screen finishes after handing the order number to the receipt
                        // screen.
                        finish()
                    }
                    tvCancelOrder.setOnClickListener {
                        showSureCancelOrderDialog()
                    }
                }
                3 -> {
                    rlOrderOption.visibility = View.GONE
                    tvPayStatus.text = getString(R.string.order_invalid)
                    ivPayStatus.setImageResource(R.drawable.icon_order_cancel)
                }
                else -> {
                    rlOrderOption.visibility = View.GONE
                    tvPayStatus.text = getString(R.string.order_finished)
                    ivPayStatus.setImageResource(R.drawable.icon_order_finish)
                }
            }
            // Uses the first entry of retreat_mode_list as the payment-method text. For example, a
            // list of modes A and B shows A. A null or empty list shows "".
            var retreatModeName = ""
            orderDetailBean?.let {
                if(it.retreat_mode_list != null && it.retreat_mode_list!!.size > 0){
                    retreatModeName = it.retreat_mode_list?.get(0)?.mode_name ?: ""
                }
            }
            fillOrderBase(orderBean, retreatModeName)
            fillSalesPrice(orderBean)
            fillDrugRegistion(orderBean)
            // The prescription section appears when the status is null or any value except 0. For
            // example, null or 2 shows it, and 0 hides it.
            if (orderBean.prescription_status == null || orderBean.prescription_status != 0) {
                llOrdonnance.visibility = View.VISIBLE
                fillOrdonnance(orderBean)
            } else {
                llOrdonnance.visibility = View.GONE
            }
        })
        mViewModel?.getLiveOrderDetailGoods()?.observe(this, Observer {
            if (it == null) return@Observer
            // An empty list hides the whole goods section. Otherwise the quantities are added up,
            // treating a null num as 0. For example, nums 2, null and 3 show 共5件商品.
            if (it.size > 0) {
                goodsAdapter?.setNewData(it)
                var sum = 0
                it.forEach {
                    sum += it.num ?: 0
                }
                tvGoodsSum.text = "共" + sum + "件商品"
            } else {
                llOrderGoods.visibility = View.GONE
            }
        })
        mViewModel?.getLiveOrderCancel()?.observe(this, Observer {
            // Comparing with true makes a null value count as a failure.
            if (it == true) {
                ToastUtil.showShort("取消订单成功！")
                finish()
            } else {
                ToastUtil.showShort("取消订单失败!")
            }


        })
        mViewModel?.getLiveRelationPrescription()?.observe(this, Observer {
            // On success the bind button is swapped for the number display, filled from
            // mPrescription without fetching the order again.
            if (it == true) {
                tvBindOrdonnance.visibility = View.GONE
                rlOrdonnanceNo.visibility = View.VISIBLE
                tvOrdonnanceNo.text = mPrescription
            } else {
                showToast("关联失败，请稍后重试")
            }

        })

        // Any value emitted here closes the screen, whatever it is.
        mViewModel?.getLiveFinishActivity()?.observe(this, Observer {
            finish()
        })

    }

    override fun onNetworkChange(isNetConnect: Boolean) {

    }

    /**
     * payType receives the retreat mode name. create_time fills both the creation and receipt time
     * fields, and a null time is passed to the formatter as 0.
     */
    internal fun fillOrderBase(orderInfoBean: OrderDetailBean.OrderInfoBean, payType: String) {
        llOrderInfo.visibility = View.VISIBLE
        tvOrderNo.text = orderInfoBean.order_no
        tvReceptType.text = payType
        tvCreateTime.text = SmartTimeUtils.getTimeYYYYMMDDHHmm(orderInfoBean.create_time ?: 0)
        tvSalesPerson.text = orderInfoBean.seller
        tvCashier.text = orderInfoBean.cashier
        tvReceptTime.text = SmartTimeUtils.getTimeYYYYMMDDHHmm(orderInfoBean.create_time ?: 0)
    }

    internal fun fillSalesPrice(orderInfoBean: OrderDetailBean.OrderInfoBean) {
        llOrderPrice.visibility = View.VISIBLE
        // Amounts are whole fen and PriceParser turns them into price text. A null amount is shown
        // as the formatted value of 0.
        tvReceivable.text = "￥" + PriceParser.getPriceStrByFenLong(orderInfoBean.received_amount ?: 0)
        tvDisCount.text = "￥" + PriceParser.getPriceStrByFenLong(orderInfoBean.discount_price ?: 0)
        tvRounding.text = "￥" + PriceParser.getPriceStrByFenLong(orderInfoBean.wipe_amount ?: 0)
        tvChange.text = "￥" + PriceParser.getPriceStrByFenLong(orderInfoBean.change_amount ?: 0)
        tvActualPrice.text = "￥" + PriceParser.getPriceStrByFenLong(orderInfoBean.real_amount ?: 0)
    }

    internal fun fillDrugRegistion(orderInfoBean: OrderDetailBean.OrderInfoBean) {
        // The purchaser section appears only when purchaser_name is non-empty. The other purchaser
        // fields are then set as they are, even when null.
        if (TextUtils.isEmpty(orderInfoBean.purchaser_name)) {
            llDrugRegistration.visibility = View.GONE
        } else {
            llDrugRegistration.visibility = View.VISIBLE
            tvName.text = orderInfoBean.purchaser_name
            tvMobile.text = orderInfoBean.purchaser_mobile
            tvSex.text = orderInfoBean.purchaser_sex
            tvAge.text = orderInfoBean.purchaser_age
            tvAddress.text = orderInfoBean.purchaser_address
        }
    }

    internal fun fillOrdonnance(orderInfoBean: OrderDetailBean.OrderInfoBean) {
        // Status 1 shows the stored prescription number. Any other value shows the bind button
        // instead. The caller only gets here when the status is not 0.
        if (orderInfoBean.prescription_status != null && orderInfoBean.prescription_status == 1) {
            tvBindOrdonnance.visibility = View.GONE
            rlOrdonnanceNo.visibility = View.VISIBLE
            tvOrdonnanceNo.text = orderInfoBean.purchaser_prescription
        } else {
            tvBindOrdonnance.visibility = View.VISIBLE
            rlOrdonnanceNo.visibility = View.GONE
            tvBindOrdonnance.setOnClickListener {
                // request code for linking a prescription
                RouterUtil.navigationForResult(this, "/billing/relateotc", SPConstant.REQUEST_RELATE_CODE)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the relate request code combined with the relate result code is handled. Any other
        // result, including a cancelled pick, is ignored.
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_RELATE_CODE is returned when a prescription was picked
        if (requestCode == SPConstant.REQUEST_RELATE_CODE && resultCode == SPConstant.RESULT_RELATE_CODE) {
            val prescription = data?.getStringExtra("prescription_number")
            // A missing or empty prescription number shows a failure toast and sends no request.
            if (TextUtils.isEmpty(prescription)) {
                showToast("关联失败，请稍后重试")
                return
            }
            mPrescription = prescription
            // The record id and prescription number are sent, with null values replaced by "". The
            // outcome comes back through the relation observer.
            mViewModel?.relationPrescription(mSalesRecordId ?: "", mPrescription ?: "")
        }
    }

    internal fun  showSureCancelOrderDialog() {
        // Confirming the dialog sends the cancel request. The cancel observer then closes the
        // screen on success or shows a toast on failure.
        PromptBoxDialog.DialogBuilder.create(this)
            .setContent(getString(R.string.order_sure_cancel_order))
            .setSure(getString(R.string.base_ok))
            .setCancel(getString(R.string.base_cancel))
            .setListener(object : PromptBoxDialog.PromptBoxDialogListener {
                override fun sure() {
                    mViewModel?.orderCancel(OrderCancelParams(mOrderNo ?: ""))
                }

                // Choosing cancel sends no request.
                override fun cancel() {
                }

            }).build().show()
    }


}
