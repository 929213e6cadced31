/*
 * Shows the profile screen: shop and contact names, coupon, balance and collection counts, an
 * optional salesman row, and three icon grids for orders, tools and help. Each time the fragment
 * resumes or is unhidden, refresh asks the injected ProfileViewModel for user info, and the
 * liveUserInfo observer fills the header and rebuilds the grids from locally built
 * ProfileTemplateBean data. initInject must fill profileFactory before getViewModel runs. Taps go
 * to RouterUtil routes. The salesman row asks for confirmation and the CALL_PHONE permission, then
 * dials.
 */
package com.android.yunhu.cloud.cash.module.profile.view

import com.alibaba.android.arouter.facade.annotation.Route
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.android.yunhu.cloud.cash.module.profile.R
import com.android.yunhu.cloud.cash.module.profile.bean.ProfileTemplateBean
import com.android.yunhu.cloud.cash.module.profile.injection.component.DaggerProfileComponent
import com.android.yunhu.cloud.cash.module.profile.injection.module.ProfileModule
import com.android.yunhu.cloud.cash.module.profile.view.template.ProfileCategoryHolder
import com.android.yunhu.cloud.cash.module.profile.view.template.SectionHolder
import com.android.yunhu.cloud.cash.module.profile.viewmodel.ProfileViewModel
import com.android.yunhu.cloud.cash.module.profile.viewmodel.ProfileViewModelFactory
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmFragment
import com.android.yunhu.health.lib.utils.DensityUtil
import com.android.yunhu.health.lib.utils.PermissionsUtil
import com.android.yunhu.health.module.core.bean.UserInfoMedicalBean
import com.android.yunhu.health.module.core.bitmap.ImageLoader
import com.android.yunhu.health.module.core.constant.H5UrlConstant
import com.android.yunhu.health.module.core.manager.AppServiceManager
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.module.core.utils.WebImUtil
import com.android.yunhu.health.module.core.widget.MedicalTipDialog
import com.android.yunhu.health.module.core.widget.PromptBoxDialog
import com.android.yunhu.health.module.core.widget.YHNestedScrollView

import kotlinx.android.synthetic.main.profile_fragment.*

import javax.inject.Inject

@Route(path = "/profile/main")
class ProfileFragment @JvmOverloads constructor(
    override var layoutId: Int = R.layout.profile_fragment
) : BaseMvvmFragment<ProfileViewModel>() {
    /**
     * Filled by the Dagger component in initInject; reading it before injection throws
     * UninitializedPropertyAccessException because it is lateinit.
     */
    @Inject
    lateinit var profileFactory: ProfileViewModelFactory

    override fun onNetworkChange(isNetConnect: Boolean) {}

    override fun initInject() {
        // A new ProfileModule and component are built on each call, and they only inject this
        // fragment's @Inject fields.
        DaggerProfileComponent.builder().profileModule(ProfileModule()).build().injectFragment(this)
    }

    /**
     * Goes through ViewModelProviders with the injected factory, so the fragment gets the same
     * ProfileViewModel each time while its ViewModelStore lives, and the factory only matters for
     * the first creation.
     */
    override fun getViewModel(): ProfileViewModel =
        ViewModelProviders.of(this, profileFactory).get(ProfileViewModel::class.java)

    override fun initView() {
        ivSetting.setOnClickListener {
            RouterUtil.navigation("/setting/main")
        }
        // 滑动渐变处理
        val actionBarHeight  = DensityUtil.dp2px( 60f)
        // Fades in the top background as the page scrolls over a 60dp band: alpha is dy divided by
        // that height in pixels. If 60dp is 180 px, then dy 90 gives 0.5, and any dy above 180
        // stays at 1.
        scrollView.setOnScrollListener(object : YHNestedScrollView.MyOnScrollListener {
            override fun onScroll(dy: Int) {
                if (dy > actionBarHeight) {
                    topBg.alpha = 1f
                } else {
                    topBg.alpha = dy.toFloat() / actionBarHeight
                }
            }
        })


        // The four shortcut rows each open a fixed H5UrlConstant route and don't depend on the
        // loaded data.
        llCoupon.setOnClickListener {
            RouterUtil.navigation(H5UrlConstant.MY_COUPON)
        }

        llBalance.setOnClickListener {
            RouterUtil.navigation(H5UrlConstant.MY_ACCOUNT)
        }

        llCollection.setOnClickListener {
            RouterUtil.navigation(H5UrlConstant.COLLECTION)
        }

        llRecharge.setOnClickListener {
            RouterUtil.navigation(H5UrlConstant.RECHARGE)
        }

        llSalesman.setOnClickListener {
            showSalesmanDialog()
        }
    }

    /**
     * Reads the number back from tvSalesManMobile, which the liveUserInfo observer fills from
     * salesman_account. If it is blank, nothing happens and no dialog opens.
     */
    private fun showSalesmanDialog() {
        val number = tvSalesManMobile.text.toString().trim()
        if (TextUtils.isEmpty(number)) {
            return
        }
        // activity!! throws if the fragment is no longer attached when the row is tapped.
        PromptBoxDialog.DialogBuilder.create(activity!!)
            .setContent(getString(R.string.profile_sure_call_salesman))
            .setSure(getString(R.string.base_ok))
            .setCancel(getString(R.string.base_cancel))
            .setListener(object : PromptBoxDialog.PromptBoxDialogListener {
                override fun cancel() {

                }

                // The permission is checked only after the user confirms, so declining the dialog
                // never triggers a permission prompt.
                override fun sure() {
                    PermissionsUtil.getInstance().checkPermissions(activity!!, arrayOf(
                            Manifest.permission.CALL_PHONE), object : PermissionsUtil.IPermissionsResult {
                        override fun forbidPermissions() {
                            showToast(getString(R.string.profile_no_call_permission))
                        }

                        override fun passPermissions() {
                            // ACTION_CALL dials straight away instead of opening the dialer, which
                            // is why CALL_PHONE has to be granted first. The trimmed number from
                            // the text view goes into the tel: URI.
                            startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$number")))
                        }
                    })
                }

            }).build().show()

    }
    /**
     * Shows the content view at once instead of waiting for data; the user info request then fills
     * it.
     */
    override fun loadData() {
        showContentAtOnce()
        refresh()
    }

    /**
     * Called from loadData, onResume and onHiddenChanged(false), so one screen visit can start
     * more than one request. Each result simply redraws the whole screen.
     */
    private fun refresh() {
        mViewModel.getUserInfo()
    }

    override fun initViewObservable() {
        // Null emissions are ignored, so the last drawn state stays. Missing counts show "0",
        // while a missing user leaves the name fields empty.
        mViewModel.liveUserInfo.observe(this, Observer<UserInfoMedicalBean> {
            if (it == null) {
                return@Observer
            }
            // 商户名称
            tvShopName.text = it.user?.name
            // 联系人
            tvName.text = it.user?.contacts
            // 优惠券数量
            tvCoupon.text = it.user_usable_coupon_total ?: "0"
            // 账户余额
            tvBalance.text = it.user_available_balance ?: "0"
            // 收藏
            tvCollection.text = it.user_collected_product_total ?: "0"

            // 业务员信息
            if (!TextUtils.isEmpty(it.salesman?.salesman_name)
                || !TextUtils.isEmpty(it.salesman?.salesman_account)) {
                // The row shows when either the salesman name or the account is non-empty; the
                // missing one is set to an empty string, which makes showSalesmanDialog do nothing
                // if the account is the missing part.
                llSalesman.visibility = View.VISIBLE
                tvSalesMan.text = it.salesman?.salesman_name ?: ""
                tvSalesManMobile.text = it.salesman?.salesman_account ?: ""
            } else {
                llSalesman.visibility = View.GONE
            }

            // 头像 透明背景
            if (!TextUtils.isEmpty(it.user?.main_image)) {
                // The placeholder background is cleared only when there is an image URL, so a
                // transparent avatar doesn't show the placeholder through it. With an empty URL,
                // whatever ivHead already shows stays.
                ivHead.background = null
                ImageLoader.getInstance().with(mActivity)
                        .load(it.user?.main_image).build()
                        .into(ivHead)
            }
            // Passes the whole bean because the order grid needs order_statistics.
            loadLocalTemplate(it)
        })
    }

    private fun loadLocalTemplate(data: UserInfoMedicalBean) {

        // Clearing first stops repeated refreshes from stacking copies of the sections. The
        // sections are added in a fixed order: orders, tools, help.
        container.removeAllViews()
        // 我的订单
        val orderHolder = ProfileCategoryHolder(
            mActivity!!,
            container, 5
        )
        container.addView(orderHolder.createView())
        orderHolder.setData(getOrderLocalData(data.order_statistics))
        // 常用工具
        val utilsHolder = ProfileCategoryHolder(
            mActivity!!,
            container, 4
        )
        container.addView(utilsHolder.createView())
        utilsHolder.setData(getUtilsLocalData())
        // The check runs before a tool entry opens. Only the TYPE_SUPPLIER_DATA entry is checked:
        // if the user service reports firstBusinessStatus equal to 0, the dialog opens and false
        // is returned. A null user or status compares unequal to 0, so the tap goes ahead.
        utilsHolder.verify = object : SectionHolder.SectionHandlerClickVerify {
            override fun verify(categoryType: Int): Boolean {
                if (categoryType == ProfileTemplateBean.TYPE_SUPPLIER_DATA) {
                    val userInfo = AppServiceManager.instance.getUserService().userInfo
                    val firstBusinessStatus =
                        userInfo?.firstBusinessStatus
                    if (firstBusinessStatus == 0) {
                        showFirstExpireDialog()
                        return false
                    }
                }
                return true
            }

        }
        // 帮助中心
        val helperHolder = ProfileCategoryHolder(
            mActivity!!,
            container, 4
        )
        container.addView(helperHolder.createView())
        helperHolder.setData(getHelperLocalData())
    }

    private fun showFirstExpireDialog() {
        // The dialog's confirm button goes to FIRST_CAMP_NEW, the same page as the first entry of
        // the help grid; cancel just closes.
        val dialog = MedicalTipDialog(mActivity!!)
        dialog.setContent("需重新建立首营关系")
        dialog.setListener(object : MedicalTipDialog.OnClickListener {
            override fun cancel() {

            }

            override fun sure() {
                RouterUtil.navigation(H5UrlConstant.FIRST_CAMP_NEW)
            }

        })
        dialog.show()
    }

    /**
     * A null statistics object gives a count of 0 for every entry. The fourth entry's count is
     * always 0. Entries one to four link to ORDER_LIST with suffix "1" to "4", for example
     * ORDER_LIST + "3" for the third. The fifth uses REFUND_LIST, and the header's link is
     * ORDER_LIST with no suffix.
     */
    private fun getOrderLocalData(data: UserInfoMedicalBean.OrderStatistics?): ProfileTemplateBean<List<ProfileTemplateBean.CategoryBean>> {
        val cat1 =
            ProfileTemplateBean.CategoryBean(
                0,
                "",
                R.drawable.icon_order_1,
                H5UrlConstant.ORDER_LIST + "1",
                "",
                "待付款",
                data?.waiting_payment_total ?: 0
            )

        val cat2 =
            ProfileTemplateBean.CategoryBean(
                1,
                "",
                R.drawable.icon_order_2,
                H5UrlConstant.ORDER_LIST + "2",
                "",
                "待发货",
                data?.waiting_delivery_total ?: 0
            )

        val cat3 =
            ProfileTemplateBean.CategoryBean(
                2,
                "",
                R.drawable.icon_order_3,
                H5UrlConstant.ORDER_LIST + "3",
                "",
                "待收货",
                data?.waiting_take_delivery_total ?: 0
            )

        val cat4 =
            ProfileTemplateBean.CategoryBean(
                3,
                "",
                R.drawable.icon_order_4,
                H5UrlConstant.ORDER_LIST + "4",
                "",
                "已完成",
                0
            )

        val cat5 =
            ProfileTemplateBean.CategoryBean(
                4,
                "",
                R.drawable.icon_order_5,
                H5UrlConstant.REFUND_LIST,
                "",
                "退款/售后",
                data?.refund_request_total ?: 0
            )

        // The header fields here include ORDER_LIST and a link title; the tools and help beans
        // pass empty strings in those places.
        return ProfileTemplateBean(
            "0",
            "我的订单",
            "0",
            "",
            H5UrlConstant.ORDER_LIST,
            "查看全部",
            listOf(
                cat1, cat2, cat3, cat4, cat5
            )
        )
    }

    /**
     * Entry types run 5 to 10, then TYPE_SUPPLIER_DATA, then 18. The seventh entry is the one that
     * the verify hook in loadLocalTemplate blocks. All counts are 0.
     */
    private fun getUtilsLocalData(): ProfileTemplateBean<List<ProfileTemplateBean.CategoryBean>> {
        val cat1 =
            ProfileTemplateBean.CategoryBean(
                5,
                "",
                R.drawable.icon_util_1,
                H5UrlConstant.PURCHASE,
                "",
                "常用采购",
                0
            )

        val cat2 =
            ProfileTemplateBean.CategoryBean(
                6,
                "",
                R.drawable.icon_util_2,
                H5UrlConstant.MY_ADDRESS,
                "",
                "地址管理",
                0
            )

        val cat3 =
            ProfileTemplateBean.CategoryBean(
                7,
                "",
                R.drawable.icon_util_3,
                H5UrlConstant.MY_SUPPLIER,
                "",
                "我的供应商",
                0
            )

        val cat4 =
            ProfileTemplateBean.CategoryBean(
                8,
                "",
                R.drawable.icon_util_4,
                H5UrlConstant.CONTROL_SELLING,
                "",
                "控销专区",
                0
            )

        val cat5 =
            ProfileTemplateBean.CategoryBean(
                9,
                "",
                R.drawable.icon_util_5,
                H5UrlConstant.EINVOICE,
                "",
                "电子发票",
                0
            )

        val cat6 =
            ProfileTemplateBean.CategoryBean(
                10,
                "",
                R.drawable.icon_util_6,
                H5UrlConstant.QUALITY_SINGLE,
                "",
                "质检单",
                0
            )

        val cat7 =
            ProfileTemplateBean.CategoryBean(
                ProfileTemplateBean.TYPE_SUPPLIER_DATA,
                "",
                R.drawable.icon_util_7,
                H5UrlConstant.SUPPLIER_DATA,
                "",
                "供应商资料",
                0
            )

        val cat8 =
            ProfileTemplateBean.CategoryBean(
                18,
                "",
                R.drawable.icon_util_8,
                H5UrlConstant.HISTORY_VIEW,
                "",
                "历史浏览",
                0
            )

        return ProfileTemplateBean(
            "1",
            "常用工具",
            "0",
            "",
            "",
            "",
            listOf(
                cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8
            )
        )
    }

    /**
     * Entry types run 12 to 17. The customer-service link appends WebImUtil.getImUrlParams() each
     * time the grid is rebuilt, so the parameters are taken at that moment and not cached.
     */
    private fun getHelperLocalData(): ProfileTemplateBean<List<ProfileTemplateBean.CategoryBean>> {
        val cat1 =
            ProfileTemplateBean.CategoryBean(
                12,
                "",
                R.drawable.icon_helper_1,
                H5UrlConstant.FIRST_CAMP_NEW,
                "",
                "首营关系",
                0
            )

        val cat2 =
            ProfileTemplateBean.CategoryBean(
                13,
                "",
                R.drawable.icon_helper_2,
                H5UrlConstant.AFTER_SALES_RULES,
                "",
                "售后规则",
                0
            )

        val cat3 =
            ProfileTemplateBean.CategoryBean(
                14,
                "",
                R.drawable.icon_helper_3,
                H5UrlConstant.COMMON_PROBLEM,
                "",
                "常见问题",
                0
            )

        val cat4 =
            ProfileTemplateBean.CategoryBean(
                15,
                "",
                R.drawable.icon_helper_4,
                H5UrlConstant.FEED_BACK,
                "",
                "意见反馈",
                0
            )

        val cat5 =
            ProfileTemplateBean.CategoryBean(
                16,
                "",
                R.drawable.icon_helper_5,
                H5UrlConstant.ONLINE_SERVICE + WebImUtil.getImUrlParams(),
                "",
                "联系客服",
                0
            )

        val cat6 =
            ProfileTemplateBean.CategoryBean(
                17,
                "",
                R.drawable.icon_helper_6,
                H5UrlConstant.SERVICE_PROMISE,
                "",
                "服务承诺",
                0
            )

        return ProfileTemplateBean(
            "2",
            "帮助中心",
            "0",
            "",
            "",
            "",
            listOf(
                cat1, cat2, cat3, cat4, cat5, cat6
            )
        )
    }

    /**
     * Unhiding the fragment, for example when switching back to this tab, reloads user info, since
     * onResume isn't called for hide and show.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refresh()
        }
    }

    /**
     * Refreshes on each resume, so returning from the pages opened here shows updated counts.
     */
    override fun onResume() {
        super.onResume()
        refresh()
    }

}
