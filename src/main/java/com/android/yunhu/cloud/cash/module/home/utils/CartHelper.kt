/*
 * Holds cart-editing state in a single shared object. A quantity edit is checked, then turned into
 * an increase or decrease request from the difference between the new and old counts, and
 * published on one of two live events for an observer to send. The EditText, both counts and the
 * item are cached first. When the request ends, the observer calls setEditTextNewValue to commit
 * or setEditTextOldValue to roll back. Both end in clearEditText, which resets the cache and
 * isModify. The get/set functions expose the @JvmField values as method calls.
 */
package com.android.yunhu.cloud.cash.module.home.utils

import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.android.yunhu.cloud.cash.module.home.bean.CouponBean
import com.android.yunhu.cloud.cash.module.home.bean.DecreaseCartPo
import com.android.yunhu.cloud.cash.module.home.bean.GoodBean
import com.android.yunhu.cloud.cash.module.home.bean.IncreaseCartPO
import com.android.yunhu.health.lib.base.app.mvvm.livedata.SingleLiveEvent
import com.android.yunhu.health.lib.utils.toast.ToastUtil

object CartHelper {
    /**
     * Becomes true in modifyCartNum once validation passes, and false again only in clearEditText.
     */
    @JvmField var isModify = false//是否正在修改购物车数量
    /**
     * Starts at -1; MedicalHomeViewModel sets it from the shop status.
     */
    @JvmField var first_business_status:Int? = -1//是否第一次准备营业
    @JvmField var apply_first_business_url:String? = null//申请资料地址
    @JvmField val liveCartIncrease: MutableLiveData<IncreaseCartPO> = SingleLiveEvent()
    @JvmField val liveCartDecrease: MutableLiveData<DecreaseCartPo> = SingleLiveEvent()
    /**
     * These four cache one pending edit at a time; a new edit overwrites them, and the view is
     * held until clearEditText runs.
     */
    private var targetEditText: EditText? = null
    private var mOldNum = 0L
    private var mNewNum = 0L
    private var mGoodBean:GoodBean? = null
    @JvmField var mCouponBean:CouponBean? = null
    @JvmField var targetTextView: TextView? = null

    fun getFirst_business_status(): Int? {
        return first_business_status
    }

    fun setFirst_business_status(first_business_status: Int?) {
        this.first_business_status = first_business_status
    }

    fun getApply_first_business_url(): String? {
        return apply_first_business_url
    }

    fun setApply_first_business_url(apply_first_business_url: String?) {
        this.apply_first_business_url = apply_first_business_url
    }


    fun getLiveCartIncrease(): MutableLiveData<IncreaseCartPO> {
        return liveCartIncrease
    }

    fun getLiveCartDecrease(): MutableLiveData<DecreaseCartPo> {
        return liveCartDecrease
    }

    fun isModify(): Boolean {
        return isModify
    }

    fun setModify(isModify: Boolean) {
        this.isModify = isModify
    }


    /**
     * Returns with a toast before touching any state if either identifier is null or empty.
     * Otherwise it publishes only the difference between the counts.
     */
    fun modifyCartNum(bean: GoodBean, newNum:Long, oldNum:Long,editText: EditText){
        if (bean.storehouse_uni.isNullOrEmpty()){
            ToastUtil.showShort("药仓编号为空，无法添加")
            return
        }
        if (bean.product_uni.isNullOrEmpty()){
            ToastUtil.showShort("商品编号为空，无法添加")
            return
        }
        // Set before the event is posted so observers already see an edit in progress.
        isModify = true

        // Example: oldNum 3, newNum 5 gives an IncreaseCartPO with num 2.
        if (newNum>oldNum){
            val po = IncreaseCartPO(
                storehouse_uni = bean.storehouse_uni,
                product_uni = bean.product_uni!!,
                num = newNum-oldNum
            )
            // The cache is filled before value is set, because LiveData's setValue notifies active
            // observers at once. Those observers may call setEditTextNewValue or
            // setEditTextOldValue before this method returns.
            cacheEditText(editText,oldNum,newNum,bean)
            liveCartIncrease.value = po
        }
        else if (newNum<oldNum){
            val po = DecreaseCartPo(
                storehouse_uni = bean.storehouse_uni,
                product_uni = bean.product_uni,
                num = oldNum-newNum
            )
            cacheEditText(editText,oldNum,newNum,bean)
            liveCartDecrease.value = po
        }

    }

    /**
     * newNum defaults to 0 when a caller omits it.
     */
    fun cacheEditText(editText:EditText,oldNum: Long,newNum: Long = 0L,goodBean: GoodBean) {
        targetEditText = editText
        mGoodBean = goodBean
        mOldNum = oldNum
        this.mNewNum = newNum
    }

    fun setEditTextNewValue() {
        // Commits the edit by writing the new count to both the field and the item.
        targetEditText?.setText(mNewNum.toString())
        mGoodBean?.cart_num = mNewNum
        clearEditText()
    }
    fun setEditTextOldValue() {
        // Rolls back by restoring the count from before the edit in both the field and the item.
        targetEditText?.setText(mOldNum.toString())
        mGoodBean?.cart_num = mOldNum
        clearEditText()
    }

    fun clearEditText() {
        // Focus is cleared before the reference is dropped, so the field stops editing.
        targetEditText?.clearFocus()
        targetEditText = null
        mOldNum = 0
        mNewNum = 0
        mGoodBean = null
        isModify = false
    }

    /**
     * Returns 0 after clearEditText, so read it before committing or rolling back.
     */
    fun getOldNum(): Long {
        return mOldNum
    }

    fun getMCouponBean(): CouponBean? {
        return mCouponBean
    }

    fun setMCouponBean(mCouponBean: CouponBean?) {
        this.mCouponBean = mCouponBean
    }

    fun getTargetTextView(): TextView? {
        return targetTextView
    }

    fun setTargetTextView(targetTextView: TextView?) {
        this.targetTextView = targetTextView
    }

}
