/*
 * Serves the medical home screen by calling HomeRepository and publishing each result through its
 * own LiveData, with RxComposeHelper's io_Main applied to every request. The home page and module
 * items are cache-then-network: cached JSON from KVUtil is emitted first, then the network result
 * is serialized and compared with the cached string, and it is only posted and stored when
 * different. Cart and coupon actions show a loading dialog that their onEnd callback hides. Shop
 * status updates the stored user info and CartHelper's fields instead of LiveData.
 */
package com.android.yunhu.cloud.cash.module.home.viewmodel

import androidx.lifecycle.MutableLiveData

import com.android.yunhu.cloud.cash.module.home.bean.CertificateBean
import com.android.yunhu.cloud.cash.module.home.bean.DecreaseCartPo
import com.android.yunhu.cloud.cash.module.home.bean.IncreaseCartPO
import com.android.yunhu.cloud.cash.module.home.bean.KeywordBean
import com.android.yunhu.cloud.cash.module.home.bean.ModuleItemBean
import com.android.yunhu.cloud.cash.module.home.bean.ShopStatusBean
import com.android.yunhu.cloud.cash.module.home.bean.TemplateBean
import com.android.yunhu.cloud.cash.module.home.bean.TemplateVo
import com.android.yunhu.cloud.cash.module.home.bean.params.ModuleItemPo
import com.android.yunhu.cloud.cash.module.home.model.HomeRepository
import com.android.yunhu.cloud.cash.module.home.utils.CartHelper
import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.yunhu.health.module.core.manager.AppServiceManager
import com.android.yunhu.health.module.core.network.RxComposeHelper
import com.android.yunhu.health.module.core.network.SubscribeResponse
import com.android.yunhu.health.module.core.utils.GsonUtil
import com.mapleslong.android.arch.lib.base.utils.KVUtil

class MedicalHomeViewModel(private val repository: HomeRepository) :
    BaseViewModel<HomeRepository>(repository) {

    /**
     * Receives the cached home page first and the network copy afterwards; it may get null when
     * the cache is empty or unparsable.
     */
    val livePageTemplates = MutableLiveData<MutableList<TemplateBean>>()

    /**
     * Set to true in the home-page request's onEnd, whatever the payload turned out to be.
     */
    val liveFinishRefresh = MutableLiveData<Boolean>()

    val liveKeywordBean = MutableLiveData<KeywordBean?>()

    val liveCertificateBean = MutableLiveData<CertificateBean?>()

    val liveCartIncreaseResult = MutableLiveData<Boolean>()

    val liveCartDecreaseResult = MutableLiveData<Boolean>()

    val liveCollectCouponResult = MutableLiveData<Boolean>()

    /**
     * Limits the cache read to the first getHomePage call on this instance, so later refreshes go
     * straight to the network.
     */
    var isFirst: Boolean = true

    fun getHomePage() {

        if (isFirst){
            loadLocalFirstPage()
            isFirst = false
        }
        repository.getMedicalHomePage().compose(RxComposeHelper<TemplateVo>().io_Main())
                .subscribe(object : SubscribeResponse<TemplateVo>() {
                    override fun onSuccess(data: TemplateVo?) {
                        // An empty default means the first fetch on a fresh install always differs
                        // and is both posted and stored.
                        val old =
                            KVUtil.getInstance().getString(SPConstant.KEY_HOME_PAGE, "")
                        val newStr =GsonUtil.gson.toJson(data)
                        //如果首页数据是修改了的，就替换数据；如果没有修改，就不再刷新数据
                        if (newStr != old){
                            livePageTemplates.value = data
                            KVUtil.getInstance().putString(SPConstant.KEY_HOME_PAGE, newStr)
                        }
                    }

                    override fun onEnd() {
                        liveFinishRefresh.value =true
                    }
                })
    }

    private fun loadLocalFirstPage() {
        val old =
            KVUtil.getInstance().getString(SPConstant.KEY_HOME_PAGE, "")
        try {
            // Gson returns null for an empty string, so with no cache this posts null; malformed
            // JSON throws and also ends in null below.
            val data = GsonUtil.gson.fromJson(old, TemplateVo::class.java)
            livePageTemplates.value = data
        }catch (e: Exception){
            e.printStackTrace()
            livePageTemplates.value = null
        }
    }

    /**
     * An empty or null id returns before any cache read or request, so liveModuleItem does not
     * change.
     */
    fun getModuleItems(id: String?, level: Int = 1, page :Int = 1) {
        if (id.isNullOrEmpty()){
            return
        }
        loadLocalModuleItems(id, level, page)
        // Level 1 is sent as 0 and every other level as 1, while the cache key keeps the caller's
        // level: id "a", level 2, page 3 reads and writes "home_page_a_2_3" but requests with 1.
        val po = ModuleItemPo(id, if (level == 1) 0 else 1, ModuleItemPo.Pagination(page))
        repository.requestModuleItems(po)
            .compose(RxComposeHelper<ModuleItemBean>().io_Main())
            .subscribe(object : SubscribeResponse<ModuleItemBean>() {
                override fun onSuccess(data: ModuleItemBean?) {
                    val old = KVUtil.getInstance().getString("home_page_${id}_${level}_${page}", "")
                    val new = GsonUtil.gson.toJson(data)
                    //如果首页数据是修改了的，就替换数据；如果没有修改，就不再刷新数据
                    if (old != new){
                        liveModuleItem.value = data
                        KVUtil.put("home_page_${id}_${level}_${page}", new)
                    }
                }

                // A success without data clears the item even if a cached value was just shown.
                override fun onNullDataSuccess() {
                    super.onNullDataSuccess()
                    liveModuleItem.value = null
                }

                // Errors also post null, replacing any cached value emitted by
                // loadLocalModuleItems.
                override fun onError(e: Throwable) {
                    liveModuleItem.value = null
                }

                override fun onEnd() {
                }
            })
    }

    /**
     * Written by both the cache load and the network callbacks, so one getModuleItems call can
     * emit twice.
     */
    val liveModuleItem = MutableLiveData<ModuleItemBean>()

    /**
     * A parse failure here leaves liveModuleItem as it was, unlike loadLocalFirstPage, which posts
     * null.
     */
    private fun loadLocalModuleItems(id: String, level: Int, page: Int) {
        val old = KVUtil.getInstance().getString("home_page_${id}_${level}_${page}", "")
        try {
            val data = GsonUtil.gson.fromJson(old, ModuleItemBean::class.java)
            liveModuleItem.value = data
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    fun getKeywords() {
        repository.getHotKeywords().compose(RxComposeHelper<KeywordBean>().io_Main())
            .subscribe(object : SubscribeResponse<KeywordBean>() {
                // Posts the data as received, including null, with no caching.
                override fun onSuccess(data: KeywordBean?) {
                    liveKeywordBean.value = data
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    liveKeywordBean.value = null
                }

                override fun onEnd() {
                }
            })
    }

    /**
     * 购物车数量增加
     */
    fun doCartIncrease(increaseCartPO: IncreaseCartPO) {
        // The dialog is closed only in onEnd, so every path that finishes the request must reach
        // it.
        showLoadingDialog()
        repository.doCartIncrease(increaseCartPO).compose(RxComposeHelper<Any>().io_Main())
            .subscribe(object : SubscribeResponse<Any>() {
                override fun onSuccess(data: Any?) {
                    liveCartIncreaseResult.value = true
                }

                override fun onError(e: Throwable) {
                    // The base error handling runs first, then false is posted so the screen can
                    // react to the failed increase.
                    super.onError(e)
                    liveCartIncreaseResult.value = false
                }

                override fun onEnd() {
                    hideLoadingDialog()
                }
            })
    }

    /**
     * 购物车商品数量减少
     */
    fun doCartDecrease(decreaseCartPo: DecreaseCartPo) {
        showLoadingDialog()
        repository.doCartDecrease(decreaseCartPo).compose(RxComposeHelper<Any>().io_Main())
            .subscribe(object : SubscribeResponse<Any>() {
                override fun onSuccess(data: Any?) {
                    liveCartDecreaseResult.value = true
                }

                override fun onError(e: Throwable) {
                    // Mirrors doCartIncrease: true on success, false after the base error
                    // handling.
                    super.onError(e)
                    liveCartDecreaseResult.value = false
                }

                override fun onEnd() {
                    hideLoadingDialog()
                }
            })
    }

    /**
     * 优惠券领取
     * @param coupon_id 优惠券ID
     */
    fun getCoupons(coupon_id: String) {
        // Success and failure are reported only as a Boolean; the response body is ignored.
        showLoadingDialog()
        repository.getCoupon(coupon_id).compose(RxComposeHelper<Any>().io_Main())
            .subscribe(object : SubscribeResponse<Any>() {
                override fun onSuccess(data: Any?) {
                    liveCollectCouponResult.value = true
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    liveCollectCouponResult.value = false
                }

                override fun onEnd() {
                    hideLoadingDialog()
                }
            })
    }

    /**
     * 证书信息，查询
     */
    fun getCertificateInfo() {
        // Any error posts null, so observers cannot tell a failure from a missing certificate.
        repository.getCertificateInfo().compose(RxComposeHelper<CertificateBean>().io_Main())
            .subscribe(object : SubscribeResponse<CertificateBean>() {
                override fun onSuccess(data: CertificateBean?) {
                    liveCertificateBean.value = data
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    liveCertificateBean.value = null
                }

                override fun onEnd() {
                }
            })
    }

    /**
     * Nothing is posted; the status is stored in the user service and in CartHelper's fields for
     * other code to read.
     */
    fun getShopStatus(){
        repository.getShopStatus().compose(RxComposeHelper<ShopStatusBean>().io_Main())
            .subscribe(object : SubscribeResponse<ShopStatusBean>() {
                override fun onSuccess(data: ShopStatusBean?) {
                    val userInfo = AppServiceManager.instance.getUserService().userInfo
                    userInfo?.firstBusinessStatus = data?.first_business_status
                    // The user info is saved back only when it exists, while the CartHelper fields
                    // below are always assigned, becoming null when data is null.
                    userInfo?.let { AppServiceManager.instance.getUserService().setUserInfo(it) }
                    CartHelper.first_business_status = data?.first_business_status
                    CartHelper.apply_first_business_url = data?.apply_first_business_url
                }

                // Only the base handling runs, so the stored status and the CartHelper fields keep
                // their earlier values.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onEnd() {
                }
            })
    }
}
