/*
 * Shows the detail of a single trade-flow record, either a receipt or a refund. initParam reads
 * the launch arguments from the intent's "bundle" extra into fields. loadData fills the header
 * (pay icon, receipt/refund label, signed price, status, order number, time) from those fields
 * alone, then asks the view model for the rest. The observer set in initViewObservable receives
 * that result and fills in the item name and account. initParam must set the fields before
 * loadData reads them, and initInject must run before getViewModel touches businessFactory.
 */
package com.android.yunhu.cloud.cash.module.business.view

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.android.yunhu.cloud.cash.module.business.R
import com.android.yunhu.cloud.cash.module.business.bean.TradeFlowDetailBean
import com.android.yunhu.cloud.cash.module.business.bean.params.TradeFlowDetailParams
import com.android.yunhu.cloud.cash.module.business.injection.component.DaggerBusinessComponent
import com.android.yunhu.cloud.cash.module.business.injection.module.BusinessModule
import com.android.yunhu.cloud.cash.module.business.viewmodel.BusinessViewModel
import com.android.yunhu.cloud.cash.module.business.viewmodel.BusinessViewModelFactory
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.yunhu.health.lib.utils.SmartTimeUtils
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.jaeger.library.StatusBarUtil
import com.link.general_statelayout.StateLayoutManager
import com.mapleslong.android.arch.lib.utils.ContextUtil

import kotlinx.android.synthetic.main.business_bill_detail_activity.*

import javax.inject.Inject

@Route(path = "/business/detail")
class BusinessBillDetailActivity(override var mLayoutId: Int = R.layout.business_bill_detail_activity) :
    BaseMvvmActivity<BusinessViewModel>() {
    /**
     * Set by Dagger in initInject; reading this lateinit field before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var businessFactory: BusinessViewModelFactory

    /**
     * Every check below treats any value other than 1, including null, as a refund; only exactly 2
     * also sends the refund number in the request.
     */
    private var mOptType: Int? = 1//操作类型: 1 收取/ 2 退款
    private var mOrderNo: String? = null    //付款单号
    private var mOrderRefundNo: String? = null
    private var mPayType: Int? = null//付款方式
    private var mPrice: String? = null //实付金额
    private var mCreateTime: Long? = null    //付款时间
    override fun initParam() {
        try {
            // With no "bundle" extra, every safe call yields null rather than the given default,
            // so loadData falls back to "0.00", an empty order number and time 0.
            var bundle = intent.getBundleExtra("bundle")
            mOptType = bundle?.getInt(SPConstant.TradeFlowArg.ARG_OPT_TYPE, 1)
            mOrderNo = bundle?.getString(SPConstant.TradeFlowArg.ARG_ORDER_NO, "")
            mOrderRefundNo = bundle?.getString(SPConstant.TradeFlowArg.ARG_ORDER_REFUND_NO, "")
            // A missing pay-type key defaults to PAY_TYPE_OTHER, which lands in the else branch of
            // loadData and shows the generic icon and text.
            mPayType = bundle?.getInt(SPConstant.TradeFlowArg.ARG_RECEPT_TYPE, SPConstant.PayType.PAY_TYPE_OTHER)
            mPrice = bundle?.getString(SPConstant.TradeFlowArg.ARG_PRICE_STR, "")
            mCreateTime = bundle?.getLong(SPConstant.TradeFlowArg.ARG_RECEPT_CREATE_TIME, 0L)
        } catch (e: Exception) {
            // Any failure while reading arguments is only printed, so the fields keep whatever was
            // assigned before the exception.
            e.printStackTrace()
        }
    }

    override fun initView() {
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setColorNoTranslucent(
            this,
            ContextCompat.getColor( ContextUtil.get(), R.color.color_main)
        )
        topBar.setTitle(getString(R.string.business_trade_detail))
        topBar.setBtnBackPressClickListener {
            finish()
        }
        // Opens the order detail screen with the payment order number under the key "orderno";
        // loadData hides this button for refunds.
        tvToOrderDetail.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("orderno", mOrderNo)
            RouterUtil.navigation("/order/detail", bundle)
        }
    }

    override fun initInject() {
        // Fills this activity's @Inject fields, including businessFactory, through the business
        // component.
        DaggerBusinessComponent.builder().businessModule(BusinessModule()).build().injectFragment(this)
    }

    override fun getViewModel(): BusinessViewModel {
        // The factory builds a BusinessViewModel scoped to this activity, so repeated calls return
        // the same instance.
        return ViewModelProviders.of(this, businessFactory).get(BusinessViewModel::class.java)
    }

    /**
     * The state layout wraps the same layout id that mLayoutId supplies as the content view.
     */
    override fun initStatusLayout() {
        mStatusLayoutManager = StateLayoutManager.newBuilder(this)
            .contentView(mLayoutId)
            .build()
    }

    override fun onNetworkChange(isNetConnect: Boolean) {

    }

    override fun loadData() {
        // Pay type: 3 Alipay, 2 WeChat, 5 cash, anything else other
        when (mPayType) {
            // Each branch picks an icon and a label, choosing the refund text unless mOptType is
            // exactly 1.
            SPConstant.PayType.PAY_TYPE_ALIPAY -> {
                ivBillLabel.setImageResource(R.drawable.ic_bill_alipay)
                tvBillReceptType.text =
                    getString(if (mOptType == null || mOptType != 1) R.string.alipay_refund else R.string.alipay_recept)
            }
            SPConstant.PayType.PAY_TYPE_WEIXIN -> {
                ivBillLabel.setImageResource(R.drawable. ic_bill_weixin)
                tvBillReceptType.text =
                    getString(if (mOptType == null || mOptType != 1) R.string.wx_refund else R.string.wx_recept)
            }
            SPConstant.PayType.PAY_TYPE_XIANJIN -> {
                ivBillLabel.setImageResource(R.drawable.ic_bill_cash)
                tvBillReceptType.text =
                    getString(if (mOptType == null || mOptType != 1) R.string.xianjin_refund else R.string.xianjin_recept)
            }
            else -> {
                ivBillLabel.setImageResource(R.drawable.ic_bill_qita)
                tvBillReceptType.text =
                    getString(if (mOptType == null || mOptType != 1) R.string.other_refund else R.string.other_recept)
            }
        }
        // For example, with mOptType 2 and mPrice "12.50" this shows "-12.50" in color_333333 with
        // the refund-success status; with mOptType 1 it shows "+12.50" in color_main.
        if (mOptType == null || mOptType != 1) {
            tvBillPrice.text = "-${mPrice ?: "0.00"}"
            tvBillPrice.setTextColor(resources.getColor(R.color.color_333333))
            tvTradeStatus.text = getString(R.string.business_trade_refund_success)
            tvToOrderDetail.visibility = View.GONE
        } else {
            tvBillPrice.text = "+${mPrice ?: "0.00"}"
            tvBillPrice.setTextColor(resources.getColor(R.color.color_main))
            tvTradeStatus.text = getString(R.string.business_trade_success)
            tvToOrderDetail.visibility = View.VISIBLE
        }
        tvBillOrderNo.text = mOrderNo ?: ""
        // With no creation time the formatter receives 0, which is the epoch instant.
        tvBillTime.text = SmartTimeUtils.getTimeYYYYMMDDHHmmss(mCreateTime ?: 0L)
        // Both numbers are parsed as Long; empty or non-numeric text is sent as null. The refund
        // number is sent only when the operation type is exactly 2; otherwise it is null.
        mViewModel?.getTradeFlowDetail(TradeFlowDetailParams(
            mOrderNo?.toLongOrNull(),
            if (mOptType == 2) mOrderRefundNo?.toLongOrNull() else null, mOptType))
    }

    override fun initViewObservable() {
        // Called for each new value of liveTradeFlowDetail while this activity is active; a null
        // value means the request failed.
        mViewModel?.liveTradeFlowDetail?.observe(
            this,
            Observer<TradeFlowDetailBean> { detail ->
                if (detail == null) {
                    ToastUtil.showShort(getString(R.string.business_get_trade_detail_fail))
                    return@Observer
                }
                tvBillGoodName.text = detail.item_name
                // isEmpty treats null and "" alike, so both hide the account value together with
                // its tip label.
                if (TextUtils.isEmpty(detail.account)) {
                    tvBillAccount.visibility = View.GONE
                    tvBillAccountTip.visibility = View.GONE
                } else {
                    tvBillAccount.visibility = View.VISIBLE
                    tvBillAccountTip.visibility = View.VISIBLE
                    tvBillAccount.text = detail.account
                }
            })
    }


}
