/*
 * Builds a scrolling home page from a server-supplied template list, with one SectionHolder for
 * each recognised template code, and feeds each holder its content as module data arrives.
 * Requests start in loadData and on pull-to-refresh, and results return through LiveData observers
 * registered in initViewObservable. When a template list arrives, setUpIfLoadAll tears down the
 * old sections and rebuilds them. The CartHelper singleton is state shared between section holders
 * and this fragment: holders place cart or coupon requests on it, the fragment forwards them to
 * the view model, and results are written back into CartHelper's current edit text or coupon view.
 * Holders kept in rollHolders are started and stopped on resume, pause and visibility changes.
 */
package com.android.yunhu.cloud.cash.module.home.view

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.android.yunhu.cloud.cash.module.home.R
import com.android.yunhu.cloud.cash.module.home.bean.IncreaseCartPO
import com.android.yunhu.cloud.cash.module.home.bean.TemplateBean
import com.android.yunhu.cloud.cash.module.home.injection.component.DaggerHomeComponent
import com.android.yunhu.cloud.cash.module.home.injection.module.HomeModule
import com.android.yunhu.cloud.cash.module.home.utils.CartHelper
import com.android.yunhu.cloud.cash.module.home.view.section.HotKeywordHolder
import com.android.yunhu.cloud.cash.module.home.view.section.MarketingActivityHolder
import com.android.yunhu.cloud.cash.module.home.view.section.MarketingMutiBannerHolder
import com.android.yunhu.cloud.cash.module.home.view.section.MarketingSeckillHolder
import com.android.yunhu.cloud.cash.module.home.view.section.MedicalBrandHolder
import com.android.yunhu.cloud.cash.module.home.view.section.MedicalPlatformHolder
import com.android.yunhu.cloud.cash.module.home.view.section.MedicalRankHolder
import com.android.yunhu.cloud.cash.module.home.view.section.MedicalRecommendHolder
import com.android.yunhu.cloud.cash.module.home.view.section.MedicalRecommendHorizontalHolder
import com.android.yunhu.cloud.cash.module.home.view.section.SectionHolder
import com.android.yunhu.cloud.cash.module.home.view.section.StaticCategoryHolder
import com.android.yunhu.cloud.cash.module.home.view.section.StaticCouponsHolder
import com.android.yunhu.cloud.cash.module.home.view.section.StaticSassServerHolder
import com.android.yunhu.cloud.cash.module.home.view.section.SystemNotificationHolder
import com.android.yunhu.cloud.cash.module.home.view.section.TemplateConstants
import com.android.yunhu.cloud.cash.module.home.viewmodel.HomeViewModelFactory
import com.android.yunhu.cloud.cash.module.home.viewmodel.MedicalHomeViewModel
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmFragment
import com.android.yunhu.health.lib.base.listener.SoftKeyBoardListener
import com.android.yunhu.health.lib.utils.DensityUtil
import com.android.yunhu.health.lib.utils.ScreenUtil
import com.android.yunhu.health.module.core.constant.H5UrlConstant
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.yunhu.health.module.core.utils.GsonUtil
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.module.core.utils.WebImUtil
import com.android.yunhu.health.module.core.widget.MeMedicalRefreshHeader
import com.android.yunhu.health.module.core.widget.YHScrollView
import com.mapleslong.utils.log.MPLog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener

import javax.inject.Inject

/**
 * Registered with ARouter under this path. The layout comes from layoutId, and the base class
 * drives the initInject, initView, loadData and initViewObservable hooks overridden below.
 */
@Route(path = "/home/medical_main")
class MedicalHomeFragment(
    override var layoutId: Int = R.layout.home_medical_fragment,
) : BaseMvvmFragment<MedicalHomeViewModel>() {
    //region 数据模型

    // 全部的holder
    private var allHolder: List<SectionHolder>? = null

    // 热门关键词的holder
    private var mHotKeywordHolder: HotKeywordHolder? = null

    // 滚动holder
    private val rollHolders = ArrayList<SectionHolder>()

    /**
     * Filled by initInject. getViewModel hands it to ViewModelProviders, so injection has to
     * happen before the view model is first requested.
     */
    @Inject
    lateinit var homeFactory: HomeViewModelFactory
    //endregion


    //region 生命周期函数

    override fun initInject() {
        DaggerHomeComponent.builder()
            .homeModule(HomeModule())
            .build().injectFragment(this)
    }

    override fun getViewModel(): MedicalHomeViewModel =
        ViewModelProviders.of(this, homeFactory).get(
            MedicalHomeViewModel::class.java)

    override fun initParam() {
        super.initParam()
    }

    override fun initView() {
        super.initView()

        view!!.findViewById<LinearLayout>(R.id.allContainer).apply {
            // Keeps the section container at least one screen tall, even when few or no sections
            // have been built yet.
            minimumHeight = ScreenUtil.getScreenHeight(activity)
        }

        initTopBar()
        initRefresh()
        initKeyboardHideListener()
    }

    // 初始化顶部按钮
    private fun initTopBar() {
        // 扫码
        view!!.findViewById<ImageView>(R.id.imgScan).setOnClickListener {
            // The scan result comes back through onActivityResult, matched by this same request
            // code.
            RouterUtil.navigationScanCode(activity!!, SPConstant.REQUEST_SCAN_SHOP_CODE)
        }
        // 搜索
        view!!.findViewById<TextView>(R.id.tvSearch).setOnClickListener {
            RouterUtil.navigation(H5UrlConstant.SHOP_SEARCH)
        }
        // 联系客服
        view!!.findViewById<LinearLayout>(R.id.callCenterLayout).setOnClickListener {
            RouterUtil.navigation(H5UrlConstant.ONLINE_SERVICE + WebImUtil.getImUrlParams())
        }
        // 风险提醒
        view!!.findViewById<LinearLayout>(R.id.warningLayout).setOnClickListener {
            // When CartHelper holds no URL, the tap does nothing.
            CartHelper.apply_first_business_url?.also {
                RouterUtil.navigation(it)
            }
        }
    }

    // 初始化刷新控件
    private fun initRefresh() {
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshHeader(
            MeMedicalRefreshHeader(activity!!, true))

        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // Schedules the header to close after four seconds at the latest; the
            // liveFinishRefresh observer can close it earlier once the view model reports.
            it.finishRefresh(4 * 1000)

            // A refresh reloads templates, keywords and shop status but not certificate info,
            // which is fetched only in loadData.
            requestHomeData()
        }

        // 滚动排列触发点
        val actionBarHeight = DensityUtil.dp2px(80F)
        // i is the scroll offset in pixels. The background layer moves up by the same amount, so
        // it scrolls together with the content.
        view!!.findViewById<YHScrollView>(R.id.yhScrollView).setOnScrollListener { i ->
            view!!.findViewById<FrameLayout>(R.id.backgroundLayout).translationY = -i.toFloat()

            // Past 80 dp of scroll, the action bar and the status bar area turn solid red.
            // Scrolling back to or above that point makes both transparent again.
            if (i > actionBarHeight) {
                view!!.findViewById<LinearLayout>(R.id.actionBarLayout).setBackgroundColor(Color.RED)
                view!!.findViewById<View>(R.id.statusBarLayout).setBackgroundColor(Color.RED)

            } else {
                view!!.findViewById<LinearLayout>(R.id.actionBarLayout).setBackgroundColor(Color.TRANSPARENT)
                view!!.findViewById<View>(R.id.statusBarLayout).setBackgroundColor(Color.TRANSPARENT)
            }
        }

        // 下滑动画
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
                override fun onHeaderMoving(header: RefreshHeader?,
                    isDragging: Boolean,
                    percent: Float,
                    offset: Int,
                    headerHeight: Int,
                    maxDragHeight: Int,
                ) {
                    super.onHeaderMoving(header, isDragging, percent, offset, headerHeight,
                        maxDragHeight)
                    // While the refresh header is pulled, the background follows the pull offset
                    // downward, the opposite direction to the scroll listener above.
                    view!!.findViewById<FrameLayout>(R.id.backgroundLayout).translationY =
                        offset.toFloat()
                }
            })

        // Content ignores touches while a refresh is running.
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setDisableContentWhenRefresh(true)
    }

    /**
     * Certificate info is requested only here; requestHomeData is also reused by pull-to-refresh.
     */
    override fun loadData() {
        showContentAtOnce()

        mViewModel.getCertificateInfo()

        requestHomeData()
    }

    // 请求首页数据
    private fun requestHomeData() {
        // 首先取消所有轮播
        toggleAllRolling(false)

        // Rolling is stopped first because setUpIfLoadAll later clears rollHolders. A holder
        // dropped from that list while still rolling would no longer be reached by onPause or
        // onHiddenChanged.
        mViewModel.getHomePage()

        mViewModel.getKeywords()

        mViewModel.getShopStatus()
    }

    // 请求每个模块具体内容
    private fun requestModuleItem(pos: Int) {
        // Checks the index against the current holder count. When allHolder is null the bound is
        // -1, so every index returns here. An index equal to the size passes this check and is
        // then dropped by getOrNull below.
        if (pos > allHolder?.size ?: -1) {
            return
        }

        allHolder?.getOrNull(pos)?.let {
            // Requests the module by the holder's moduleId; the answer arrives on liveModuleItem,
            // which routes it back to holders by id.
            mViewModel.getModuleItems(it.moduleId, 1, 1)
        }
    }

    override fun initViewObservable() {
        // 全部页面总体控件加载完毕
        mViewModel.livePageTemplates.observe(this) {
            // Any new template list rebuilds the whole page, including after each pull-to-refresh.
            setUpIfLoadAll()
        }

        // 每个模块内容加载
        mViewModel.liveModuleItem.observe(this) { bean ->
            allHolder?.forEach { holder ->
                if (holder.moduleId == bean?.id) {
                    // A missing, empty or "0" module_item_id means top-level module content. Any
                    // other id is a sub-item result, such as those requested through
                    // HOME_SUB_ITEM, and goes to setSubData. Every holder whose moduleId matches
                    // receives the data.
                    if (bean?.module_item_id.isNullOrEmpty() || bean?.module_item_id == "0") {
                        holder.setData(bean?.items)
                    } else {
                        holder.setSubData(bean?.module_item_id, bean?.items)
                    }
                }
            }
        }

        // 刷新完毕接口
        mViewModel.liveFinishRefresh.observe(this) {
            // Passes the view model's value straight to the refresh layout, closing the header
            // before the four-second fallback set in the refresh listener.
            view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(it)
        }

        // 热点词汇加载
        mViewModel.liveKeywordBean.observe(this) {
            // Reads the current value rather than the lambda argument; both hold the same
            // emission. An empty or missing list leaves the previous keywords on screen. If the
            // keyword holder does not exist yet, createHotKeywordsHolder applies the stored value
            // once it is built.
            val keywordList = mViewModel.liveKeywordBean.value?.recommend_keywords
            if (!keywordList.isNullOrEmpty()) {
                mHotKeywordHolder?.setData(keywordList)
            }
        }

        // 证照种类状况
        mViewModel.liveCertificateBean.observe(this) {
            // A null bean or null counts are taken as zero. With 2 about to expire and 1 expired,
            // the banner reads "2个证照即将过期，1证照已过期，请及时处理". This observer only ever shows the banner;
            // zero counts leave its visibility unchanged.
            val expired_count = it?.expired_count ?: 0
            val will_expired_count = it?.will_expired_count ?: 0

            if (expired_count != 0 || will_expired_count != 0) {
                view!!.findViewById<LinearLayout>(R.id.warningLayout).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tvWarning).text =
                    String.format("%s个证照即将过期，%s证照已过期，请及时处理",
                        will_expired_count.toString(),
                        expired_count.toString())
            }
        }

        // 加入购物车的结果
        mViewModel.liveCartIncreaseResult.observe(this) {
            // CartHelper keeps the edit text being changed. On success it takes the new value; on
            // failure it is cleared and a toast is shown.
            if (it) {
                CartHelper.setEditTextNewValue()
            } else {
                CartHelper.clearEditText()
                showToast("添加失败，请稍后重试")
            }
        }
        // 减少购物车结果
        mViewModel.liveCartDecreaseResult.observe(this) {
            // Same handling as the increase result, with its own failure message.
            if (it) {
                CartHelper.setEditTextNewValue()
            } else {
                CartHelper.clearEditText()
                showToast("减购失败，请稍后重试")
            }
        }

        // 领取卡券结果
        mViewModel.liveCollectCouponResult.observe(this) {
            if (it) {
                // CartHelper holds the coupon and the button that started the claim. For example,
                // with limit_collect_num 3 and collected_num 2, a success makes it 3, and the
                // button turns to claimed, disabled and faded. At 1 it becomes 2 and stays
                // enabled. A null collected_num stays null.
                CartHelper.mCouponBean?.collected_num =
                    CartHelper.mCouponBean?.collected_num?.plus(1)

                if (CartHelper.mCouponBean?.collected_num == CartHelper.mCouponBean?.limit_collect_num) {
                    CartHelper.targetTextView?.text = "已领取"
                    CartHelper.targetTextView?.isEnabled = false
                    CartHelper.targetTextView?.alpha = 0.4F
                }
                // Both branches clear the shared coupon and button, so the next claim works only
                // with values the next tap sets.
                CartHelper.mCouponBean = null
                CartHelper.targetTextView = null


                showToast("领取成功")
            } else {
                // A failed claim also marks the button as claimed and disables it, without a
                // toast.
                CartHelper.targetTextView?.text = "已领取"
                CartHelper.targetTextView?.isEnabled = false
                CartHelper.targetTextView?.alpha = 0.4F

                CartHelper.mCouponBean = null
                CartHelper.targetTextView = null
            }
        }

        //region 添加购物车
        // 加入购物车
        CartHelper.liveCartIncrease.observe(this) {
            // Holders post cart changes to this shared LiveData. The fragment forwards each one to
            // the view model, whose outcome returns through liveCartIncreaseResult above.
            mViewModel.doCartIncrease(it)
        }

        // 减少购物车
        CartHelper.liveCartDecrease.observe(this) {
            mViewModel.doCartDecrease(it)
        }

        // 增量更新购物车
        SPConstant.LiveData.CART_INCREASE.safeObserve(this@MedicalHomeFragment) {
            // The incoming JSON is parsed to IncreaseCartPO and pushed into
            // CartHelper.liveCartIncrease, which the observer above forwards to doCartIncrease.
            // Malformed JSON is logged and dropped.
            try {
                val cartBean = GsonUtil.gson.fromJson(it, IncreaseCartPO::class.java)
                CartHelper.liveCartIncrease.value = cartBean
                MPLog.d(it)
            } catch (e: Exception) {
                MPLog.d(e.message)
                e.printStackTrace()
            }
        }
        //endregion

        // 其他活动二级子类刷新
        SPConstant.LiveData.HOME_SUB_ITEM.safeObserve(this) {
            // Null or empty ids are ignored. The id goes in the slot where requestModuleItem
            // passes a holder's moduleId, with different numeric arguments, and the answer reaches
            // holders through the liveModuleItem observer.
            if (!it.isNullOrEmpty()) {
                mViewModel.getModuleItems(it,2,1)
            }
        }
    }
    //endregion


    // 整合版面布局
    private fun setUpIfLoadAll() {
        // Clears the old state before rebuilding: the rolling list, the old coupon holders'
        // observers (so discarded holders can no longer trigger getCoupons), the keyword holder
        // and every child view. setupPageLayout then refills rollHolders and allHolder from
        // scratch.
        rollHolders.clear()
        // 旧的领券观察者随旧版面一起移除
        allHolder?.forEach { (it as? StaticCouponsHolder)?.liveGetCoupon?.removeObservers(this) }
        allHolder = null
        mHotKeywordHolder = null
        view!!.findViewById<LinearLayout>(R.id.allContainer).removeAllViews()

        // 先把模板建好
        setupPageLayout(mViewModel.livePageTemplates.value)

        // 然后获取前六个
        (0..5).iterator().forEach(::requestModuleItem)

        // 然后延迟获取其余的
        if (allHolder?.size ?: -1 > 5) {
            // The Handler is bound to the current thread, which is the main thread because this
            // runs from a LiveData observer. With 8 holders, indices 0 to 5 are requested at once,
            // and 300 ms later indices 5 to 8 are requested, where 8 is dropped by getOrNull. With
            // 6 or fewer holders there is no delayed pass.
            android.os.Handler().apply {
                postDelayed({
                    (5..(allHolder?.size ?: -1)).iterator().forEach(::requestModuleItem)
                }, 300)
            }
        }
    }

    //region 页面整体设计
    private fun setupPageLayout(data: List<TemplateBean>?) {
        // A null or empty template list builds nothing and leaves allHolder null, so no module
        // requests go out.
        data?.takeIf {
            it.isNotEmpty()
        }?.also { dataList ->

            val viewGroup = view!!.findViewById<LinearLayout>(R.id.allContainer)
            // The keyword holder goes in at index 0 of allContainer, above the section container
            // added below.
            createHotKeywordsHolder(viewGroup)

            val sectionHolders = mutableListOf<SectionHolder>()


            LinearLayout(activity).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                orientation = LinearLayout.VERTICAL
            }.also { container ->
                for (templeItem in dataList) {
                    // Templates with an unknown or missing code return null and are skipped.
                    // Positions in allHolder therefore follow the created holders, not the
                    // template positions.
                    createSectionHolder(container, templeItem)?.also {
                        sectionHolders.add(it)
                    }
                }

                view!!.findViewById<LinearLayout>(R.id.allContainer).addView(container)
            }


            // 最后加一个尾巴
            LinearLayout(activity).apply {
                // An empty trailing layout whose 35 dp bottom margin leaves space below the last
                // section.
                layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    bottomMargin = DensityUtil.dp2px(35F)
                }
            }.also {
                view!!.findViewById<LinearLayout>(R.id.allContainer).addView(it)
            }

            // Assigned only after every holder exists, since requestModuleItem indexes into it
            // right after this method returns.
            allHolder = sectionHolders
        }
    }

    private fun createHotKeywordsHolder(viewGroup: ViewGroup) {
        val keywordHolder =
            HotKeywordHolder(activity!!, viewGroup)
        // 创建进视图
        viewGroup.addView(keywordHolder.createView(), 0)
        // 保存item
        mHotKeywordHolder = keywordHolder
        // 判断是否已有数据
        if (!mViewModel.liveKeywordBean.value?.recommend_keywords.isNullOrEmpty()) {
            // Keywords that arrived before the templates are applied here; later ones arrive
            // through the liveKeywordBean observer.
            mHotKeywordHolder?.setData(mViewModel.liveKeywordBean.value?.recommend_keywords)
        }
    }

    /**
     * Returns null when the fragment has no activity, when the template or its code is missing, or
     * when the code matches no case. Each created holder's view is added to container, and the
     * template is handed to setTemp.
     */
    private fun createSectionHolder(
        container: ViewGroup,
        templateBean: TemplateBean?,
    ): SectionHolder? =
        if (activity != null && templateBean != null && templateBean.code != null)
            when (templateBean.code) {
                TemplateConstants.STATIC_CATEGORY -> StaticCategoryHolder(activity!!, container)

                TemplateConstants.SASS_SERVER -> StaticSassServerHolder(activity!!, container)

                // The claim observer is bound to the fragment lifecycle and is removed in
                // setUpIfLoadAll when the page is rebuilt.
                TemplateConstants.COUPONS -> StaticCouponsHolder(activity!!, container).apply {
                    liveGetCoupon.observe(this@MedicalHomeFragment) {
                        mViewModel.getCoupons(it)
                    }
                }

                TemplateConstants.BANNER_ONE_IMAGE -> MarketingMutiBannerHolder(activity!!,
                    container,
                    R.layout.home_banner_one_image_layout,
                    templateBean.code)

                // 轮播图菜单
                TemplateConstants.MARKETING_BANNER -> MarketingActivityHolder(activity!!,
                    container,
                    R.layout.home_marketing_activity_layout,
                    TemplateConstants.MARKETING_BANNER).apply {
                    // Added to rollHolders so that toggleAllRolling starts and stops it together
                    // with the fragment.
                    rollHolders.add(this)
                }

                TemplateConstants.MEDICAL_RECOMMEND -> MedicalRecommendHolder(activity!!, container)

                // 轮播图菜单
                TemplateConstants.MARKETING_BANNER_TALL -> MarketingActivityHolder(activity!!,
                    container,
                    R.layout.home_marketing_activity_tall_layout,
                    TemplateConstants.MARKETING_BANNER_TALL).apply {
                    rollHolders.add(this)
                }

                // 两个图片广告
                TemplateConstants.BANNER_TWO_IMAGES -> MarketingMutiBannerHolder(activity!!,
                    container,
                    R.layout.home_banner_two_image_layout,
                    templateBean.code)
                // 三张图片广告
                TemplateConstants.BANNER_THREE_IMAGES -> MarketingMutiBannerHolder(activity!!,
                    container,
                    R.layout.home_banner_three_image_layout,
                    templateBean.code)
                TemplateConstants.BANNER_FOUR_IMAGES -> MarketingMutiBannerHolder(activity!!,
                    container,
                    R.layout.home_banner_four_image_layout,
                    templateBean.code)

                TemplateConstants.BANNER_FIVE_IMAGES -> MarketingMutiBannerHolder(activity!!,
                    container,
                    R.layout.home_banner_five_image_layout,
                    templateBean.code)


                TemplateConstants.MEDICAL_PLATFORM -> MedicalPlatformHolder(activity!!, container)

                TemplateConstants.PRODUCT_CATEGORY_THREE_PRODUCTS -> MedicalRecommendHorizontalHolder(activity!!,
                    container)

                TemplateConstants.SECKIILL -> MarketingSeckillHolder(activity!!, container)

                TemplateConstants.MEDICAL_RECOMMEND_BRANDS -> MedicalBrandHolder(activity!!, container)

                // 热销榜单
                TemplateConstants.MEDICAL_RANK -> MedicalRankHolder(activity!!, container)

                // 系统提醒
                TemplateConstants.STATIC_NOTIFICATION -> SystemNotificationHolder(activity!!,
                    container).apply {
                    rollHolders.add(this)
                }

                else -> null
            }.also { holder ->
                holder?.also {
                    // 先加为孩子类
                    container.addView(it.createView())
                    // 保存为标记信息
                    it.setTemp(templateBean)
                }
            }
        else null
    //endregion

    //region 滚动事件管理

    /**
     * 动作滚动开关
     * */
    private fun toggleAllRolling(isStart: Boolean) {
        // Acts only on the holders in rollHolders at the time of the call.
        if (isStart) {
            rollHolders.forEach { it.starRolling() }
        } else {
            rollHolders.forEach { it.stopRolling() }
        }
    }

    //endregion

    // 初始化键盘监听事件
    private fun initKeyboardHideListener() {
        // When the keyboard hides, the edit text's old value is restored unless
        // CartHelper.isModify is set; showing the keyboard needs no action.
        SoftKeyBoardListener.setListener(activity,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {
                }

                override fun keyBoardHide(height: Int) {
                    if (!CartHelper.isModify) {
                        CartHelper.setEditTextOldValue()
                    }
                }
            })

    }

    //region 生命周期绑定-view
    /**
     * 滚动和显示状态生命周期绑定
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding the fragment stops rolling and showing it starts rolling again; onResume and
        // onPause do the same for the lifecycle.
        toggleAllRolling(!hidden)
    }

    override fun onResume() {
        super.onResume()
        toggleAllRolling(true)
    }

    override fun onPause() {
        super.onPause()
        toggleAllRolling(false)
    }
    //endregion

    //region 常规方法

    override fun onNetworkChange(isNetConnect: Boolean) {}

    /**
     * 扫码结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only the scan request code paired with the scan result code. A missing or empty
        // barcode shows a toast. Text starting with "http" or "www" is opened as a link. Anything
        // else becomes a shop search, so "a b" is sent as "?key=a%20b" after Uri.encode.
        if (requestCode == SPConstant.REQUEST_SCAN_SHOP_CODE && resultCode == SPConstant.RESULT_SCAN_CODE) {
            val barcode = data?.getStringExtra("barcode")
            // 判断读取到条形码
            if (barcode == null || TextUtils.isEmpty(barcode)) {
                showToast("扫描失败，请通过商品名称尝试查询")
            } else if (barcode.startsWith("http") || barcode.startsWith("www")) {
                RouterUtil.navigation(barcode)
            } else {
                RouterUtil.navigation(H5UrlConstant.SHOP_SEARCH + "?key=${Uri.encode(barcode)}")
            }
        }
    }

    //endregion

}
