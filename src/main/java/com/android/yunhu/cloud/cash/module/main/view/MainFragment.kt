/*
 * Hosts a four-tab bottom navigation whose pages are child fragments in one container, created
 * lazily through the router and then only hidden and shown, never replaced. Tab changes, redirect
 * requests from shared LiveData and startup all go through hideAllFragment followed by
 * showFragmentByIndex, with checkFragmentWithTag keeping the cached fields in step with the child
 * fragment manager. On startup it fires several view-model requests whose results arrive through
 * the observers registered in initViewObservable and open update, coupon, ad or cash-packet
 * dialogs. initInject must fill mainFactory before getViewModel runs, because the factory is
 * lateinit.
 */
package com.android.yunhu.cloud.cash.module.main.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.android.yunhu.cloud.cash.module.main.R
import com.android.yunhu.cloud.cash.module.main.bean.HomeAdVo
import com.android.yunhu.cloud.cash.module.main.bean.HomeCouponVo
import com.android.yunhu.cloud.cash.module.main.bean.PackageCouponBean2
import com.android.yunhu.cloud.cash.module.main.injection.component.DaggerMainComponent
import com.android.yunhu.cloud.cash.module.main.injection.module.MainModule
import com.android.yunhu.cloud.cash.module.main.viewmodel.MainViewModel
import com.android.yunhu.cloud.cash.module.main.viewmodel.MainViewModelFactory
import com.android.yunhu.cloud.cash.module.main.widget.CashPacketDialog
import com.android.yunhu.cloud.cash.module.main.widget.CouponsPackageDialog618
import com.android.yunhu.cloud.cash.module.main.widget.HomeAdDialog
import com.android.yunhu.cloud.cash.module.main.widget.HomeCouponsDialog
import com.android.yunhu.cloud.cash.module.main.widget.HomeCouponsDialog2
import com.android.yunhu.health.lib.base.app.BaseFragment
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmFragment
import com.android.yunhu.health.module.core.constant.H5UrlConstant
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.yunhu.health.module.core.utils.GsonUtil
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.module.core.utils.UpdateUtils
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.jaeger.library.StatusBarUtil
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import javax.inject.Inject
import org.json.JSONObject

class MainFragment(
        @LayoutRes
        override var layoutId: Int = R.layout.main_fragment
) : BaseMvvmFragment<MainViewModel>(),HomeCouponsDialog.OnClickListener,CouponsPackageDialog618.OnClickListener {
    /**
     * Creates the fragment with an empty arguments Bundle and the default layout.
     */
    companion object {
        @JvmStatic
        fun newInstance() = MainFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Filled by injectFragment in initInject; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mainFactory: MainViewModelFactory

    override fun initInject() {
        DaggerMainComponent.builder()
                .mainModule(MainModule())
                .build()
                .injectFragment(this)
    }

    /**
     * The view model is scoped to this fragment's ViewModelStore, so repeated calls return the
     * same instance.
     */
    override fun getViewModel(): MainViewModel =
            ViewModelProviders.of(this, mainFactory)[MainViewModel::class.java]

    override fun initView() = Unit

    /**
     * Each request only starts work; its result is delivered later through the matching LiveData
     * observed in initViewObservable.
     */
    override fun loadData() {
        showContentAtOnce()
        //检查更新
        mViewModel.getAppVersion()
        //获取优惠券弹窗
        mViewModel.getPackageInfo()
        mViewModel.getPackageCoupons() // 618 优惠券
        mViewModel.getPackageCoupons2()
        mViewModel.getCashPacketInfo() //领现金红包
        mViewModel.getUserInfo() // 员工角色
    }

    override fun onNetworkChange(isNetConnect: Boolean) = Unit

    /**
     * These values serve both as child fragment manager tags and as the keys checkFragmentWithTag
     * switches on by string literal, so changing one here without changing the literal there makes
     * that page look absent.
     */
    val homeFragmentTag = "homeFragmentTag"
    val orderFragmentTag = "orderFragmentTag"
    val cartFragmentTag = "cartFragmentTag"
    val profileFragmentTag = "profileFragmentTag"
    /**
     * Cached child pages, null until created in showFragmentByIndex or recovered from the fragment
     * manager by checkFragmentWithTag.
     */
    var homeFragment: BaseFragment? = null
    var orderFragment: BaseFragment? = null
    var cartFragment: BaseFragment? = null
    var profileFragment: BaseFragment? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before any page is shown, so fragments the manager restored on its own, for example
        // after recreation, are hidden before tab 0 is displayed.
        hideAllFragment()
        // Fragment 结束后如果 再次初始化 会造成 添加 tab 重复
        initLocalTabs()
        // The listener is registered after the tabs are added, so adding them fires no selection
        // callback for the first tab.
        requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object :
                TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            // Hides every page, then shows the chosen one; a position outside 0 to 3 leaves all
            // pages hidden.
            override fun onTabSelected(tabSelected: TabLayout.Tab?) {
                hideAllFragment()
                when (tabSelected?.position) {
                    0 -> {

                        showFragmentByIndex(0)
                    }
                    1 -> {
                        showFragmentByIndex(1)
                    }
                    2 -> {
                        showFragmentByIndex(2)
                    }
                    3 -> {
                        showFragmentByIndex(3)
                    }
                    else -> {
                    }
                }
            }
        })

        // Shows the home page explicitly, because no selection callback ran for the initial tab.
        showFragmentByIndex(0)
    }


    /**
     * 初始化本地 tab，设置自定义视图
     */
    private fun initLocalTabs() {
        // clean tabLayout
        requireView().findViewById<TabLayout>(R.id.tabLayout).removeAllTabs()
        // Tab order fixes the positions 0 to 3 that showFragmentByIndex, onBackPress and the
        // redirect observers rely on.
        requireView().findViewById<TabLayout>(R.id.tabLayout).addTab(
                requireView().findViewById<TabLayout>(R.id.tabLayout).newTab().setCustomView(R.layout.main_indicator_fragment_one)
        )
        requireView().findViewById<TabLayout>(R.id.tabLayout).addTab(
                requireView().findViewById<TabLayout>(R.id.tabLayout).newTab().setCustomView(R.layout.main_indicator_fragment_two)
        )
        requireView().findViewById<TabLayout>(R.id.tabLayout).addTab(
                requireView().findViewById<TabLayout>(R.id.tabLayout).newTab().setCustomView(R.layout.main_indicator_fragment_three)
        )
        requireView().findViewById<TabLayout>(R.id.tabLayout).addTab(
                requireView().findViewById<TabLayout>(R.id.tabLayout).newTab().setCustomView(R.layout.main_indicator_fragment_four)
        )
    }


    /**
     * 显示 tab 位置对应的 fragment，不存在时创建并添加
     *
     * @param tabIndex tab 位置
     */
    private fun showFragmentByIndex(tabIndex: Int) {
        // Builds one transaction that either adds the page on first use or shows the existing one;
        // it never hides other pages, so callers hide them first.
        val tran = childFragmentManager.beginTransaction()

        when (tabIndex) {
            0 -> {
                // Home and profile use the dark status bar mode, while order and cart use the
                // light mode.
                handleStatusBar(true)
                if (!checkFragmentWithTag(homeFragmentTag)) {
                    // The route must resolve to a BaseFragment, since the cast throws on null or
                    // on any other type.
                    homeFragment = RouterUtil.navigation("/home/medical_main") as BaseFragment
                    tran.add(R.id.container, homeFragment!!, homeFragmentTag)
                } else {
                    tran.show(homeFragment!!)
                }

            }
            1 -> {
                handleStatusBar(false)
                if (!checkFragmentWithTag(orderFragmentTag)) {
                    val bundle = Bundle()
                    // The order and cart pages share the web fragment route and differ only in
                    // url, title and viewType.
                    bundle.putString("url", H5UrlConstant.CLASSIFY)
                    bundle.putString("title", "分类")
                    bundle.putInt("viewType", SPConstant.H5Fragment.VIEW_TYPE_ORDER)
                    orderFragment = RouterUtil.navigation(
                            "/web/fragment",
                            bundle
                    ) as BaseFragment
                    tran.add(R.id.container, orderFragment!!, orderFragmentTag)
                } else {
                    tran.show(orderFragment!!)
                }
            }
            2 -> {
                handleStatusBar(false)
                if (!checkFragmentWithTag(cartFragmentTag)) {
                    val bundle = Bundle()
                    bundle.putString("url", H5UrlConstant.SHOP_CAR)
                    bundle.putString("title", "购物车")
                    bundle.putInt("viewType", SPConstant.H5Fragment.VIEW_TYPE_CART)
                    cartFragment = RouterUtil.navigation(
                            "/web/fragment",
                            bundle
                    ) as BaseFragment
                    tran.add(R.id.container, cartFragment!!, cartFragmentTag)
                } else {
                    tran.show(cartFragment!!)
                }
            }

            3 -> {
                handleStatusBar(true)
                if (!checkFragmentWithTag(profileFragmentTag)) {
                    profileFragment = RouterUtil.navigation("/profile/main") as BaseFragment
                    tran.add(R.id.container, profileFragment!!, profileFragmentTag)
                } else {
                    tran.show(profileFragment!!)
                }
            }

            else -> {
            }
        }

        // Allowing state loss lets the switch run after the state was saved without an
        // IllegalStateException; such a change may be missing after restoration.
        tran.commitAllowingStateLoss()

    }

    /**
     * 检查Fragment是否存在
     *
     * @param fragmentTab
     * @return
     */
    private fun checkFragmentWithTag(fragmentTab: String): Boolean {
        // Returns true when the page is cached or when the manager holds a fragment with that tag,
        // in which case the field is refilled. After recreation, for example, the fields are null
        // while the manager still holds the tagged fragments, so they are recovered instead of
        // added a second time. Unknown tags return false.
        when (fragmentTab) {
            "homeFragmentTag" -> {
                return if (homeFragment != null) {
                    true
                } else if (childFragmentManager.findFragmentByTag(homeFragmentTag) != null) {

                    homeFragment = childFragmentManager.findFragmentByTag(
                            homeFragmentTag
                    ) as BaseFragment
                    true
                } else {
                    false
                }
            }
            "orderFragmentTag" -> {
                return if (orderFragment != null) {
                    true
                } else if (childFragmentManager.findFragmentByTag(orderFragmentTag) != null) {
                    orderFragment = childFragmentManager.findFragmentByTag(
                            orderFragmentTag
                    ) as BaseFragment
                    true
                } else {
                    false
                }
            }
            "cartFragmentTag" -> {
                return if (cartFragment != null) {
                    true
                } else if (childFragmentManager.findFragmentByTag(cartFragmentTag) != null) {
                    cartFragment = childFragmentManager.findFragmentByTag(
                            cartFragmentTag
                    ) as BaseFragment
                    true
                } else {
                    false
                }
            }
            "profileFragmentTag" -> {
                return if (profileFragment != null) {
                    true
                } else if (childFragmentManager.findFragmentByTag(profileFragmentTag) != null) {
                    profileFragment = childFragmentManager.findFragmentByTag(
                            profileFragmentTag
                    ) as BaseFragment
                    true
                } else {
                    false
                }
            }
        }
        return false
    }


    /**
     * 隐藏所有Fragment
     *
     */
    private fun hideAllFragment() {
        // The four checks refill the fields first, so fragments restored by the manager but not
        // yet cached are hidden too; this transaction is committed separately from the one in
        // showFragmentByIndex.
        val tran = childFragmentManager.beginTransaction()
        checkFragmentWithTag(homeFragmentTag)
        checkFragmentWithTag(orderFragmentTag)
        checkFragmentWithTag(cartFragmentTag)
        checkFragmentWithTag(profileFragmentTag)
        if (homeFragment != null) {
            tran.hide(homeFragment!!)
        }
        if (orderFragment != null) {
            tran.hide(orderFragment!!)
        }
        if (cartFragment != null) {
            tran.hide(cartFragment!!)
        }
        if (profileFragment != null) {
            tran.hide(profileFragment!!)
        }
        tran.commitAllowingStateLoss()
    }

    override fun initViewObservable() {
        // A null value is ignored and a null version code counts as 0; only a newer version opens
        // a dialog.
        mViewModel.liveAppVersion.observe(this, Observer{
            // 需要升级版本
            it ?: return@Observer
            if (UpdateUtils.isNewVersion(it.code ?: 0)) {

                when (it.update_type) {
                    // The recommended update opens a dialog that can be skipped, the forced update
                    // one that cannot, and any other update type shows nothing.
                    UpdateUtils.UPDATE_TYPE_RECOMMEND -> {
                        // 推荐更新 可跳过
                        UpdateUtils.showUpdateDialog(
                                activity!!,
                                it.url ?: "",
                                it.edition_desc ?: ""
                        )
                    }
                    UpdateUtils.UPDATE_TYPE_FORCE -> {
                        // 强制 不可跳过
                        UpdateUtils.showForceUpdateDialog(
                                activity!!,
                                it.url ?: "",
                                it.edition_desc ?: ""
                        )
                    }
                    else -> {
                    }
                }
            }
        })

        // handle redirect to tab 2
        SPConstant.LiveData.REDIRECT_TAB_BUSINESS_BILL.value = false
        // The value is reset to false just before observing, because LiveData hands its current
        // value to a new observer; a true left from earlier would otherwise jump to the cart tab
        // at once.
        SPConstant.LiveData.REDIRECT_TAB_BUSINESS_BILL.observe(this, Observer {
            if (it == true) {
                // select() goes through the tab listener, which hides the others and shows the
                // page when the tab changes; the direct call below also covers an already selected
                // tab, where only onTabReselected fires.
                requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)?.select()
                showFragmentByIndex(2)
            }
        })

        // handle tab layout visibility
        SPConstant.LiveData.TOGGLE_TAB.value = true
        // Starts as true so the tab bar begins visible; any value other than true, null included,
        // hides it.
        SPConstant.LiveData.TOGGLE_TAB.observe(this, Observer {
            if (it == true) {
                requireView().findViewById<TabLayout>(R.id.tabLayout).also { view ->
                    view.visibility = View.VISIBLE
                }
            } else {
                requireView().findViewById<TabLayout>(R.id.tabLayout).also { view ->
                    view.visibility = View.GONE
                }
            }
        })


        // 切换到指定位置的 tab

        SPConstant.LiveData.REDIRECT_TAB.value = -1
        // -1 is stored first so attaching the observer redirects nowhere; only positions 0 to 3
        // are acted on.
        SPConstant.LiveData.REDIRECT_TAB.observe(this, Observer<Int?> {
            if (it != null && it in 0..3){
                requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(it)?.select()
                showFragmentByIndex(it)
                // Home and profile force the tab bar visible again, while order and cart leave its
                // visibility as it was.
                if (it == 0 || it == 3) {
                    requireView().findViewById<TabLayout>(R.id.tabLayout).also { view ->
                        view.visibility = View.VISIBLE
                    }
                }
            }
        })

        // 优惠券
        mViewModel.liveHomeCouponBean.observe(this, Observer {
            // 1 券 ，0 广告
            if (it.type == 1L) {
                // TypeToken keeps the generic element type so Gson builds HomeCouponVo items
                // rather than maps; type 1 opens the coupon dialog, type 0 the ad dialog, and
                // other types show nothing.
                val listType: Type = object : TypeToken<List<HomeCouponVo>>() {}.type
                anyParseTo<List<HomeCouponVo>>(it.data, listType)?.also { list ->
                    HomeCouponsDialog(activity!!, list, WeakReference(this)).show()
                }

            } else if (it.type == 0L) {
                val adType: Type = object : TypeToken<HomeAdVo>() {}.type
                anyParseTo<HomeAdVo>(it.data, adType)?.also { ad ->
                    HomeAdDialog(activity!!, ad).show()
                }

            }

        })

        // 优惠券回调
        mViewModel.livePackageCouponBean.observe(this, Observer {
            // A null or empty package list opens no dialog.
            if (it.isNullOrEmpty()) {
                return@Observer
            }
            // The fragment is passed weakly as the dialog's listener, which calls back into doOk
            // or doOpenPackage.
            CouponsPackageDialog618( activity!!,  it, WeakReference(this)).show()
        })

        // 优惠券回调
        mViewModel.livePackageCouponBean2.observe(this, Observer {
            // The dialog is shown only when a main image is present.
            if (it == null || it.main_image == null) {
                return@Observer
            }
            HomeCouponsDialog2(activity!!, it).also { dialog ->
                dialog.onClickPackageListener = object : HomeCouponsDialog2.OnClickPackageListener {
                    // Only gifts of type "6" are handled; each is converted by a Gson round trip
                    // into Ext and posted to CART_INCREASE as a JSON string. A gift with number 2
                    // posts storehouse_uni from ext.id, product_uni, and num 2. A failure on one
                    // gift is printed and the loop goes on with the next gift.
                    override fun onClick() {
                        it.gift_list?.forEach { gift ->
                            when (gift?.gift_type) {
                                // 礼品类型 6 加入购物车
                                "6" -> {
                                    try {
                                        val cartBody =
                                                GsonUtil.gson.fromJson(GsonUtil.gson.toJson(gift?.ext), PackageCouponBean2.Gift.Ext::class.java)
                                        SPConstant.LiveData.CART_INCREASE.value = JSONObject().also { jsonObject ->
                                            jsonObject.put("storehouse_uni", cartBody.id)
                                            jsonObject.put("product_uni", cartBody.product_uni)
                                            // With org.json, putting a null value removes the key,
                                            // so a missing field is left out of the posted JSON
                                            // rather than written as null.
                                            jsonObject.put("num", gift?.number)
                                        }.toString()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                }
            }.show()
        })
        // The dialog is shown only when a money value is present; opening the packet routes to
        // redirect_url.
        mViewModel.liveCashPacket.observe(this, Observer {
            if (it == null || it.money == null) {
                return@Observer
            }
            CashPacketDialog(activity!!).also { dialog ->
                dialog.cashPacketDialogListener = object : CashPacketDialog.CashPacketDialogListener {
                    override fun doOpenCashPacket() {
                        RouterUtil.navigation(it.redirect_url)
                    }
                }
            }.show()
        })
    }

    /**
     * Called by the home coupon dialog's confirm button to request the coupons.
     */
    override fun doOk() {
        mViewModel.getCoupons()
    }

    /**
     * Results are passed on only to the order and home pages, and only after they were created.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        orderFragment?.onActivityResult(requestCode, resultCode, data)
        homeFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 点击返回键，处理本页面中的逻辑
     *
     * @return 是否处理该点击事件
     */
    fun onBackPress(): Boolean {
        // Returns true after moving the current web view one page back on the order or cart tab;
        // it returns false when no page is left or the weakly held WebView is gone, so the caller
        // handles back itself.
        if (requireView().findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition == 1) {
            if ((SPConstant.H5Fragment.orderWebView?.get()?.canGoBack() == true)) {
                SPConstant.H5Fragment.orderWebView?.get()?.goBack() // goBack()表示返回WebView的上一页面
                return true
            }
        } else if (requireView().findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition == 2) {
            // 购物车返回问题
            if ((SPConstant.H5Fragment.cartWebView?.get()?.canGoBack() == true)) {
                SPConstant.H5Fragment.cartWebView?.get()?.goBack() // goBack()表示返回WebView的上一页面
                return true
            }
        }
        return false
    }

    /**
     * 处理 tab 的沉浸式状态栏
     *
     * @param dark true用白色字体， false 用黑色字体
     */
    private fun handleStatusBar(dark: Boolean) {
        // Despite the parameter name, true is used for the home and profile tabs and picks
        // setDarkMode.
        if (dark) {
            StatusBarUtil.setDarkMode(mActivity)
        } else {
            StatusBarUtil.setLightMode(mActivity)
        }
        // Makes the status bar fully transparent, alpha 0, over the content, then clears
        // translucent navigation so the navigation bar stays opaque.
        StatusBarUtil.setTranslucentForCoordinatorLayout(mActivity, 0)
        mActivity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }

    /**
     * 转化 any 为 Type typeOf
     */
    private fun <T> anyParseTo(any: Any?, typeOf: Type): T? {
        // Converts a loosely typed value into the target type by serializing it to JSON and
        // parsing it back with typeOf; null input or any Gson exception gives null, and the cast
        // to T is unchecked.
        return if (any == null) {
            return null
        } else {

            try {
                val objectStr = GsonUtil.gson.toJson(any)
                GsonUtil.gson.fromJson<T>(objectStr, typeOf)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    override fun doOpenPackage() {
    }
}
