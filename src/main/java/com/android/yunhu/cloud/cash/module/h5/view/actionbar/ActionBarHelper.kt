/*
 * Sets up the web page's action bar. The constructor looks up the bar's child views once and keeps
 * them in fields. handlerConfig then applies a default look whenever it gets a non-blank url: the
 * back button and title are shown, the close, tab and search views are hidden, and the scroll
 * background is painted white. setTitle writes into the same title view, so calling it works
 * whether or not handlerConfig ran first. The class implements the scroll-change callback of the
 * scrolling web view.
 */
package com.android.yunhu.cloud.cash.module.h5.view.actionbar

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.android.yunhu.cloud.cash.module.h5.R
import com.android.yunhu.cloud.cash.module.h5.view.YHScrollWebView

/**
 * actionBarView must hold a view for each id that init looks up.
 */
class ActionBarHelper(
    val activity: Activity,
    actionBarView: ViewGroup,
    val actionBarPlaceholder: View
) : YHScrollWebView.OnYHScrollChanged {
    private val leftLayout: LinearLayout
    private val imgBack: ImageView
    private val imgClose: ImageView
    private val tvTitle: TextView
    private val imgScrollStartBg: ImageView
    private val rightLayout: LinearLayout
    private val btnTab: RelativeLayout
    private val imgSearch: ImageView

    init {
        leftLayout = actionBarView.findViewById(R.id.leftLayout)
        imgBack = actionBarView.findViewById(R.id.imgBack)
        imgClose = actionBarView.findViewById(R.id.imgClose)
        tvTitle = actionBarView.findViewById(R.id.tvTitle)
        imgScrollStartBg = actionBarView.findViewById(R.id.imgScrollStartBg)
        rightLayout = actionBarView.findViewById(R.id.rightLayout)
        btnTab = actionBarView.findViewById(R.id.btnTab)
        imgSearch = actionBarView.findViewById(R.id.imgSearch)
    }

    /**
     * Integer codes 1 to 3 that name how the bar behaves while the page scrolls.
     */
    object ActionBarMode {
        const val UNCHANGED = 1
        const val SCROLL_CHANGE = 2
        const val SCROLL_CHANGE_BG_ONLY = 3
    }

    /**
     * A null, empty or whitespace-only url leaves the bar unchanged; any other url resets it to
     * the same default look. For example, "   " is skipped.
     */
    fun handlerConfig(url: String?) {
        if (url != null && !url.isBlank()) {
            setUpDefaultBar()
        }
    }

    fun setTitle(title: String) {
        tvTitle.text = title
    }

    /**
     * Every flag has a default, so the bare call from handlerConfig shows back and title and hides
     * close, tab and search.
     */
    private fun setUpDefaultBar(
        isDark: Boolean = false,
        showBack: Boolean = true,
        showClose: Boolean = false,
        showCollection: Boolean = false,
        showSearch: Boolean = false,
        showTab: Boolean = false,
        showShare: Boolean = false,
        showMessage: Boolean = false,
        showCenterLayout: Boolean = false,
        showTitle: Boolean = true,
        showManagerCart: Boolean = false,
        showOrderCenter: Boolean = false,
        showSuperiorProducts: Boolean = false
    ) {
        // GONE takes hidden views out of the layout, so hidden buttons use no space in the bar.
        imgBack.visibility = if (showBack) View.VISIBLE else View.GONE
        imgClose.visibility = if (showClose) View.VISIBLE else View.GONE

        btnTab.visibility = if (showTab) View.VISIBLE else View.GONE

        imgSearch.visibility = if (showSearch) View.VISIBLE else View.GONE

        tvTitle.visibility = if (showTitle) View.VISIBLE else View.GONE

        // On every call, the scroll background view gets a solid white fill.
        imgScrollStartBg.setBackgroundColor(Color.WHITE)
    }

    override fun onScroll(left: Int, top: Int, oldLeft: Int, oldTop: Int) {
    }
}
