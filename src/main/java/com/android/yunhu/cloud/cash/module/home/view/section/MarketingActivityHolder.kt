/*
 * Shows marketing banners as an auto-cycling ViewPager, with a row of small bar indicators under
 * it. setData parses the template data into BannerBean items. If there are any, refreshView builds
 * a fresh YHCycleViewPagerAdapter, rebuilds the indicator bars and the page listener, and swaps in
 * a fixed-duration scroller. starRolling and stopRolling run a five-second timer that advances the
 * adapter's currentPosition on the main thread. createView must run before setData, because
 * refreshView and initSlideLayout use the views it finds, and with null views those steps do
 * nothing.
 */
package com.android.yunhu.cloud.cash.module.home.view.section

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import com.android.yunhu.cloud.cash.module.home.R
import com.android.yunhu.cloud.cash.module.home.bean.BannerBean
import com.android.yunhu.cloud.cash.module.home.bean.TemplateBean
import com.android.yunhu.cloud.cash.module.home.widget.FixedSpeedScroller
import com.android.yunhu.cloud.cash.module.home.widget.YHCycleViewPagerAdapter
import com.android.yunhu.health.lib.utils.DensityUtil
import com.android.yunhu.health.module.core.bitmap.ImageLoader
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class MarketingActivityHolder(context: Context, parent: ViewGroup, private val layoutResId: Int, private val holderType: String) :
    SectionHolder(context, parent) {

    private var giftBanner: ViewPager? = null

    override fun getLayoutId(): Int = layoutResId

    override fun getType(): String {
        return holderType
    }

    private var slideBarLayout: LinearLayout? = null
    override fun createView(): View? {
        super.createView()
        giftBanner = rootView?.findViewById(R.id.giftBanner)
        slideBarLayout = rootView?.findViewById(R.id.slideBarLayout)
        return rootView
    }

    override fun setTemp(templateBean: TemplateBean) {
        super.setTemp(templateBean)
    }

    private var mData: List<BannerBean>? = null

    /**
     * Null, unparsable or empty data returns early, so the banners already shown and mData stay as
     * they were.
     */
    override fun setData(data: Any?) {
        val banners =
            templateDataTo<List<BannerBean>>(data, object : TypeToken<List<BannerBean>>() {}.type)
        if (banners.isNullOrEmpty()) {
            return
        }
        mData = banners
        refreshView()
    }

    private var yhCycleViewPagerAdapter: YHCycleViewPagerAdapter<BannerBean>? = null
    /**
     * Each call replaces the adapter, so the pages, the indicators and the page listener always
     * match the latest mData.
     */
    private fun refreshView() {
        mData?.also {
            yhCycleViewPagerAdapter = YHCycleViewPagerAdapter(context, it, object : YHCycleViewPagerAdapter.ViewFactory<BannerBean> {
                override fun getView(bean: BannerBean): View {
                    // Items use the tall layout only when holderType equals MARKETING_BANNER_TALL;
                    // every other holder type gets the regular item layout.
                    val view = layoutInflater.inflate(
                        if (TemplateConstants.MARKETING_BANNER_TALL == holderType) R.layout.home_marketing_activity_tall_item else R.layout.home_marketing_activity_item,
                        null
                    ) //  if type equals IMAGE_BANNER_IMAGES will load tall_item
                    initItemView(bean, view)
                    return view
                }
            })
            giftBanner?.adapter = yhCycleViewPagerAdapter
            initSlideLayout(it)
            yhCycleViewPagerAdapter?.setViewPagerWeakReference(giftBanner)
            //Modify sliding speed
            giftBanner?.also { viewPager -> setScrollSpeed(viewPager) }
        }
    }

    private fun setScrollSpeed(viewPager: ViewPager) {
        try { //modify sliding speed
            // Replaces ViewPager's private mScroller field by reflection; if the field is absent
            // or inaccessible, the exception is printed and the default scroll speed stays.
            val field = ViewPager::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            val scroller = FixedSpeedScroller(viewPager.context, LinearInterpolator())
            //通过反射设置mScroller变量
            field[viewPager] = scroller
            //设置滑动动画时间
            scroller.setmDuration(500)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initSlideLayout(banners: List<BannerBean>) {
        // The bars and page listeners of earlier data go first.
        slideBarLayout?.removeAllViews()
        giftBanner?.clearOnPageChangeListeners()
        // A single banner gets no indicator bars and no page listener, which matches starRolling,
        // since that never rotates one banner.
        if (banners.size > 1) {
            val layoutParams = LinearLayout.LayoutParams(DensityUtil.dp2px(10f), DensityUtil.dp2px(2f))
            layoutParams.leftMargin = DensityUtil.dp2px(3f)
            layoutParams.rightMargin = DensityUtil.dp2px(3f)
            banners.forEachIndexed { index, _ ->
                ImageView(context).apply {
                    this.layoutParams = layoutParams
                    this.setImageResource(R.drawable.selector_banner_side)
                    // Only the bar at the adapter's current position starts enabled, and
                    // selector_banner_side draws the enabled state differently.
                    this.isEnabled = index == yhCycleViewPagerAdapter?.getCurrentPosition()
                }.apply { slideBarLayout?.addView(this) }
            }
            giftBanner?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // The pager position is reduced modulo the banner count before a bar is
                    // picked; with 3 banners, page 7 gives 7 % 3 = 1 and enables the second bar.
                    val currentPosition = position % banners.size
                    slideBarLayout?.children?.forEachIndexed { index, view ->
                        view.isEnabled = currentPosition == index
                    }
                }
            })
        }
    }

    private fun initItemView(data: BannerBean?, itemView: View) {
        data?.also {
            itemView.findViewById<ImageView>(R.id.imgBanner).apply {
                ImageLoader.getInstance().with(this@MarketingActivityHolder.context)
                    .load(it.main_image).bitmapAngle(10f)
                    .setPlaceholderResId(R.drawable.icon_placeholder_gray)
                    .build().into(this)
            }
            // Tapping an item routes to its uri only when the uri is non-null.
            itemView.setOnClickListener { _ -> it.uri?.also { RouterUtil.navigation(it) } }
        }
    }

    var subscribe: Disposable? = null

    override fun starRolling() {
        // Nothing rotates when there is no data or only one banner.
        if (mData.isNullOrEmpty() || mData?.size == 1) return
        // Any running timer is stopped first, so repeated calls never leave two intervals
        // advancing the pager.
        stopRolling()
        // The timer holds the adapter only weakly, so the subscription keeps no strong reference
        // to it.
        val weakReference = WeakReference(yhCycleViewPagerAdapter)
        subscribe = Observable.interval(5000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
            // Each tick, 5000 ms apart, raises currentPosition by one; if the adapter has been
            // collected, the safe call on the left skips the assignment.
            weakReference.get()?.currentPosition = weakReference.get()?.currentPosition?.plus(1) ?: 0
        }
    }

    /**
     * Disposing and then nulling lets starRolling start clean and makes a second stopRolling call
     * harmless.
     */
    override fun stopRolling() {
        subscribe?.dispose()
        subscribe = null
    }
}
