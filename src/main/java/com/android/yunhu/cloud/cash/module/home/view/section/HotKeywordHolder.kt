/*
 * Shows the hot-keyword strip of the home page. The untyped setData narrows its input to
 * RecommendKeyword items and passes them to the typed setData, which binds the list. Tapping an
 * item opens the shop search page with the keyword URL-encoded as the key parameter. A scroll
 * listener hides the end mask once the list cannot scroll further right.
 */
package com.android.yunhu.cloud.cash.module.home.view.section

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.android.yunhu.cloud.cash.module.home.R
import com.android.yunhu.cloud.cash.module.home.adapter.KeywordsAdapter
import com.android.yunhu.cloud.cash.module.home.bean.KeywordBean
import com.android.yunhu.health.module.core.constant.H5UrlConstant
import com.android.yunhu.health.module.core.utils.RouterUtil

class HotKeywordHolder(context: Context, parent: ViewGroup) : SectionHolder(context, parent) {
    /**
     * This section reports an empty type string.
     */
    override fun getType(): String {
        return ""
    }

    override fun getLayoutId(): Int {
        return R.layout.home_static_hot_keyword_layout
    }

    /**
     * Hands a list of keywords on to the typed setData below, which fills the list.
     */
    override fun setData(any: Any?) {
        (any as? List<*>)?.filterIsInstance<KeywordBean.RecommendKeyword>()?.let { setData(it.toMutableList()) }
    }

    override fun createView(): View? {
        return super.createView()
    }

    fun setData(recommendKeywords: MutableList<KeywordBean.RecommendKeyword>) {
        // An empty list returns early, so any adapter bound earlier stays in place.
        if (recommendKeywords.isEmpty()) {
            return
        }
        val view = rootView?.findViewById<RecyclerView>(R.id.listOfHotKeyword)
        // Nested scrolling is turned off so the list does not pass scrolls on to an enclosing
        // scrolling parent.
        view?.isNestedScrollingEnabled = false
        val keywordsAdapter = KeywordsAdapter(recommendKeywords)
        view?.adapter = keywordsAdapter
        keywordsAdapter.setOnItemClickListener { adapter, view, position ->
            recommendKeywords.getOrNull(position)?.let {
                it.keyword?.let {keyword->
                    RouterUtil.navigation(H5UrlConstant.SHOP_SEARCH + "?key=" + Uri.encode(keyword))
                }
            }
        }
        view?.scrollTo(0,1);
        val imgEndMask = rootView?.findViewById<ImageView>(R.id.imgEndMask)
        view?.setOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollHorizontally(1) is false once the list's end is reached, so the mask is
                // hidden there. The mask only changes on scroll events, so before any scroll it
                // keeps its layout visibility.
                if (!recyclerView.canScrollHorizontally(1)) {
                    imgEndMask?.visibility = View.INVISIBLE
                } else {
                    imgEndMask?.visibility = View.VISIBLE
                }
            }
        })
    }
}
