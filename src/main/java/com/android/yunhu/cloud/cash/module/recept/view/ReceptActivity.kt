/*
 * Runs a checkout screen that collects payment for one order. The order number comes from the
 * launching intent. loadData asks the view model for the settlement record, and the
 * liveSalesRecoredSettle observer fills in the amounts, the accepted range for the amount received
 * and the list of payment ways. The confirm button checks that range and the chosen way, then
 * doPay either pays directly (cash, other) or opens a scanner whose barcode comes back through
 * onActivityResult. When the view model reports a successful payment, the screen moves to the
 * status route and finishes.
 */
package com.android.yunhu.cloud.cash.module.recept.view

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.yunhu.cloud.cash.module.recept.R
import com.android.yunhu.cloud.cash.module.recept.adapter.ReceptTypeAdapter
import com.android.yunhu.cloud.cash.module.recept.bean.SalesRecoredSettleBean
import com.android.yunhu.cloud.cash.module.recept.bean.parmas.PayParams
import com.android.yunhu.cloud.cash.module.recept.bean.parmas.SalesRecordParams
import com.android.yunhu.cloud.cash.module.recept.injection.component.DaggerReceptComponent
import com.android.yunhu.cloud.cash.module.recept.injection.module.ReceptModule
import com.android.yunhu.cloud.cash.module.recept.viewmodel.ReceptViewModel
import com.android.yunhu.cloud.cash.module.recept.viewmodel.ReceptViewModelFactory
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.yunhu.health.lib.utils.PriceParser
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.module.core.widget.PromptBoxDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaeger.library.StatusBarUtil
import com.link.general_statelayout.StateLayoutManager
import com.mapleslong.android.arch.lib.utils.ContextUtil

import kotlinx.android.synthetic.main.recept_activity.*

import javax.inject.Inject

@Route(path = "/recept/main")
class ReceptActivity(override var mLayoutId: Int = R.layout.recept_activity) : BaseMvvmActivity<ReceptViewModel>() {


    /**
     * Null until initParam runs, and stays null if there is no "bundle" extra; it is "" when the
     * bundle has no "orderno". loadData and doPay both treat null and "" as missing.
     */
    private var mOrderNo: String? = null

    /**
     * getViewModel reads this factory, so initInject must have run first; an uninitialised
     * lateinit throws.
     */
    @Inject
    lateinit var receptFactory: ReceptViewModelFactory

    override fun initInject() {
        DaggerReceptComponent.builder().receptModule(ReceptModule()).build().injectActivity(this)
    }

    override fun initParam() {
        super.initParam()

        try {
            // Any exception here is only printed, leaving mOrderNo null, so loadData later closes
            // the screen.
            var mBundle = intent.getBundleExtra("bundle")
            mOrderNo = mBundle?.getString("orderno", "")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun initView() {
        StatusBarUtil.setDarkMode(this)
        StatusBarUtil.setColorNoTranslucent(
            this,
            ContextCompat.getColor(
                ContextUtil.get(),
                R.color.color_main
            )
        )

        topBar.setTitle(getString(R.string.recept_settle))
        topBar.setBtnBackPressClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }

        })

        rcvReceiptsType.layoutManager = LinearLayoutManager(this)
        // Starts empty; its data is filled only by the settlement observer.
        mReceptTypeAdapter = ReceptTypeAdapter(mutableListOf())
        rcvReceiptsType.adapter = mReceptTypeAdapter
        // Tapping a row selects that row's payment_way, or PAY_TYPE_ALIPAY when the row has none.
        // Redrawing the whole list lets the adapter show the new selection.
        mReceptTypeAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View?,
                position: Int
            ) {
                mReceptTypeAdapter?.apply {
                    val type: Int? =
                        data[position].payment_way
                    type?.let {
                        mReceptTypeAdapter?.selectType = type
                    } ?: run { mReceptTypeAdapter?.selectType = PayParams.PAY_TYPE_ALIPAY }
                    notifyDataSetChanged()
                }
            }

        })

        tvConfirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // The entered price must lie within [minPriceFen, maxPriceFen], as set in the
                // settlement observer. For example, with a range of 4900..5010, an entry of 4800
                // stops here and 5020 stops at the next check.
                if (etActualReceipts.minPriceFen > etActualReceipts.price) {
                    showToast(getString(R.string.recept_receive_lowest_limit))
                    return
                }

                if (etActualReceipts.maxPriceFen < etActualReceipts.price) {
                    ToastUtil.showShort(getString(R.string.recept_receive_higest_limit))
                    return
                }

                mReceptTypeAdapter?.apply {
                    // -1 means no payment way is usable; the settlement observer sets it when the
                    // record or the way list is missing.
                    if (selectType == -1) {
                        ToastUtil.showShort(getString(R.string.recept_please_choose_recept_type))
                        return
                    }
                }


                doPay()
            }

        })
    }

    private fun doPay() {

        // Checked again here, though loadData already finishes on an empty order number.
        if (TextUtils.isEmpty(mOrderNo)) {
            ToastUtil.showShort(getString(R.string.recept_orderno_empty))
            return
        }

        // A selectType matching none of the branches, such as -1, falls through the when and does
        // nothing.
        val payType = mReceptTypeAdapter?.selectType
        when {
            // cash
            payType == PayParams.PAY_TYPE_XIANJIN -> {
                mReceptTypeAdapter?.apply {
                    // Cash needs a typed cash amount in the adapter; getChange and getXianJjin
                    // then supply the change and cash values sent with the amount received.
                    if (TextUtils.isEmpty(xianjinPriceStr)) {
                        ToastUtil.showShort(getString(R.string.recept_please_input_xianjin_price))
                        return
                    }
                    mViewModel?.doPayXianJin(
                        mOrderNo ?: "",
                        etActualReceipts.price,
                        PayParams.CashPay(getChange(), getXianJjin())
                    )
                }


            }
            // other, requires a remark
            payType == PayParams.PAY_TYPE_OTHER -> {

                mReceptTypeAdapter?.apply {
                    // Checked for emptiness first, which is why the following remark!! does not
                    // see null here.
                    if (TextUtils.isEmpty(remark)) {
                        ToastUtil.showShort(getString(R.string.recept_please_input_mark))
                        return
                    }
                    mViewModel?.apply {
                        doPayOther(mOrderNo ?: "", etActualReceipts.price, remark!!)
                    }
                }

            }
            // WeChat or Alipay: scan the customer's code first
            payType == PayParams.PAY_TYPE_WEIXIN || payType == PayParams.PAY_TYPE_ALIPAY -> {
                // No payment is made yet; it continues in onActivityResult once a barcode returns
                // with the same request code.
                RouterUtil.navigationScanCode(this, SPConstant.REQUEST_SCAN_CODE)
            }

        }

    }

    override fun loadData() {
        // Without an order number nothing can be loaded, so the screen closes at once.
        if (TextUtils.isEmpty(mOrderNo)) {
            ToastUtil.showShort(getString(R.string.recept_orderno_empty))
            finish()
            return
        }
        // Hands the adapter the amount field before any data arrives; the observer hands it over
        // again after filling it.
        mReceptTypeAdapter?.payEditText = etActualReceipts
        mViewModel?.apply {
            getRecordSettle(
                SalesRecordParams(
                    mOrderNo ?: ""
                )
            )
        }
    }


    /**
     * Shared by the item click, the confirm checks, doPay, the observers and onActivityResult; its
     * selectType drives every payment branch.
     */
    var mReceptTypeAdapter: ReceptTypeAdapter? = null
    override fun getViewModel(): ReceptViewModel {
        return ViewModelProviders.of(this, receptFactory)
            .get(ReceptViewModel::class.java)
    }

    override fun initStatusLayout() {
        // The state layout wraps the same layout id the activity was given.
        mStatusLayoutManager = StateLayoutManager.newBuilder(this)
            .contentView(mLayoutId)
            .build()
    }

    override fun initViewObservable() {

        // Each missing piece (the whole bean, the record or the way list) sets selectType to -1,
        // so confirm refuses to pay.
        mViewModel?.liveSalesRecoredSettle?.observe(this, object : Observer<SalesRecoredSettleBean?> {
            override fun onChanged(settleBean: SalesRecoredSettleBean?) {

                settleBean?.apply {

                    val record = settleBean.sales_recored
                    // Returning here leaves the amount fields and the way list as they were.
                    if (record == null) {
                        ToastUtil.showShort(getString(R.string.recept_settle_price_empty))
                        mReceptTypeAdapter?.apply {
                            selectType = -1
                        }
                        return
                    }
                    tvOrderNo.text = record.order_no ?: ""
                    tvOriginal.text =
                        PriceParser.getPriceStrByFenDouble(record.original_amount ?: 0.0)
                    tvReceivable.text =
                        PriceParser.getPriceStrByFenDouble(record.received_amount ?: 0.0)
                    tvDiscount.text =
                        PriceParser.getPriceStrByFenDouble(record.discount_price ?: 0.0)
                    tvRounding.text =
                        PriceParser.getPriceStrByFenDouble(record.wipe_amount ?: 0.0)
                    // Pre-fills the amount received with the amount due, so the range check passes
                    // unless the user edits it.
                    etActualReceipts.setText(
                        PriceParser.getPriceStrByFenDouble(record.received_amount ?: 0.0)
                    )

                    // The range is 100 below and 10 above the amount due, then truncated to Long.
                    // For example, 5000.0 gives 4900..5010, and 5000.5 gives 4900..5010 as well,
                    // since 4900.5 and 5010.5 both truncate.
                    etActualReceipts.minPriceFen = ((record.received_amount ?: 0.0) - 100).toLong()
                    etActualReceipts.maxPriceFen = ((record.received_amount ?: 0.0) + 10).toLong()

                    mReceptTypeAdapter?.payEditText = etActualReceipts


                    val paymentList = settleBean.payment_ways
                    if (paymentList != null && paymentList.size > 0) {
                        mReceptTypeAdapter?.apply {
                            // Replaces the rows instead of adding to them, so a repeated emission
                            // does not duplicate ways.
                            data.clear()
                            data.addAll(paymentList)
                            // Defaults to the first way; a null payment_way there becomes
                            // PAY_TYPE_OTHER, unlike the tap handler's Alipay default.
                            val type =
                                paymentList.get(0).payment_way
                                    ?: PayParams.PAY_TYPE_OTHER
                            selectType = type
                            notifyDataSetChanged()
                        }
                    } else {
                        ToastUtil.showShort(getString(R.string.recept_pay_type_empty))
                        mReceptTypeAdapter?.apply {
                            selectType = -1
                        }
                    }


                } ?: let {
                    mReceptTypeAdapter?.apply {
                        selectType = -1
                    }
                }


            }

        })

        // Only a true result acts; false leaves the user on this screen to retry.
        mViewModel?.liveRequestPayResult?.observe(this, object : Observer<Boolean> {
            override fun onChanged(payResult: Boolean?) {
                payResult!!.let {
                    if (it) {
                        var bundle = Bundle()
                        bundle.putString("orderno", mOrderNo)
                        // getReceptTypeStr and the loop flag below both read the current
                        // selectType, so it must still hold the way that was paid.
                        bundle.putString("recept_type_str", getReceptTypeStr())
                        bundle.putString(
                            "price_str",
                            PriceParser.getPriceStrByFenLong(etActualReceipts.price)
                        )

                        // Alipay and WeChat payments need the status page to poll for the result
                        val payType = mReceptTypeAdapter?.selectType!!
                        if (payType == PayParams.PAY_TYPE_ALIPAY || payType == PayParams.PAY_TYPE_WEIXIN) {
                            bundle.putBoolean("need_loop_pay_status", true)
                        }

                        // Finishing after navigating keeps this screen off the back stack, so the
                        // payment cannot be confirmed twice from it.
                        RouterUtil.navigation("/recept/status", bundle)
                        finish()
                    }
                }
            }
        })

    }

    /**
     * Maps selectType to a display label for the status screen; any type without its own branch
     * gets the last label.
     */
    private fun getReceptTypeStr(): String {

        var str = ""

        when (mReceptTypeAdapter?.selectType!!) {

            PayParams.PAY_TYPE_XIANJIN -> {
                str = "现金"
            }

            PayParams.PAY_TYPE_WEIXIN -> {
                str = "微信"
            }

            PayParams.PAY_TYPE_ALIPAY -> {
                str = "支付宝"
            }

            else -> {
                str = "其他"
            }

        }

        return str

    }

    override fun onNetworkChange(isNetConnect: Boolean) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // REQUEST_SCAN_CODE matches the request code passed to navigationScanCode in doPay. Only
        // RESULT_SCAN_CODE with a non-empty barcode continues a WeChat or Alipay payment.
        if (requestCode == SPConstant.REQUEST_SCAN_CODE && resultCode == SPConstant.RESULT_SCAN_CODE) {
            val barcode = data?.getStringExtra("barcode")
            // A null or empty barcode only shows a toast, and the user must press confirm again to
            // rescan.
            if (TextUtils.isEmpty(barcode)) {
                ToastUtil.showShort(getString(R.string.recept_bar_code_empty))
                return
            }

            mViewModel?.apply {
                // selectType (WeChat or Alipay) tells the view model which scan payment to make;
                // the amount is read from the field at this point, after the scan, not when
                // confirm was pressed.
                doPayScanCode(
                    mReceptTypeAdapter?.selectType!!,
                    mOrderNo ?: "",
                    etActualReceipts.price,
                    barcode!!
                )
            }
        }

    }

    override fun onBackPressed() {
        // Both the system back key and the top bar's back button come here, so leaving always asks
        // first.
        showBackDialog()
    }

    private fun showBackDialog() {
        var dialog = PromptBoxDialog.DialogBuilder.create(this)
            .setContent(getString(R.string.recept_is_return_to_orderdetial))
            .setSure(getString(R.string.base_ok))
            .setCancel(getString(R.string.base_cancel))
            .setListener(object : PromptBoxDialog.PromptBoxDialogListener {
                // Confirming opens the order detail route for the same order and finishes this
                // screen; cancel does nothing, and the user stays on this screen.
                override fun sure() {

                    var bundle = Bundle()
                    bundle.putString("orderno", mOrderNo)
                    RouterUtil.navigation("/order/detail", bundle)
                    finish()
                }

                override fun cancel() {

                }

            }).build()

        dialog.show()
    }

}
