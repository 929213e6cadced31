/*
 * Wraps a horizontal RecyclerView in a FrameLayout to make a swipeable strip of items. load must
 * run first: it installs an adapter that is both a BaseQuickAdapter and a SpanableAdapter and sets
 * its span count. After the first layout it hands that adapter the RecyclerView so item widths can
 * follow the measured width. notifyDataChanged then replaces the adapter's data.
 */
package com.android.yunhu.health.module.core.widget.transformerslayout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.yunhu.health.module.core.widget.transformerslayout.adapter.SpanableAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 横向滑动的商品条：每屏显示 spanCount 项，数据通过 notifyDataChanged 刷新。
 */
class TransformersLayout<T> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** 每屏显示的项数 */
    class Options(val spanCount: Int)

    private val recyclerView = RecyclerView(context)
    private var adapter: BaseQuickAdapter<T, *>? = null

    init {
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.overScrollMode = OVER_SCROLL_NEVER
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun <A> load(options: Options?, adapter: A) where A : BaseQuickAdapter<T, *>, A : SpanableAdapter {
        this.adapter = adapter
        // A null options leaves the adapter's own span count unchanged.
        options?.let { adapter.setSpanCount(it.spanCount) }
        recyclerView.adapter = adapter
        // Item widths need the measured width, so they are set once the list is laid out.
        recyclerView.post {
            adapter.setTargetRecyclerView(recyclerView)
            adapter.notifyDataSetChanged()
        }
    }

    fun notifyDataChanged(data: List<T>?) {
        // Before load there is no adapter, so any data passed here is dropped.
        adapter?.setNewData(data)
    }
}
