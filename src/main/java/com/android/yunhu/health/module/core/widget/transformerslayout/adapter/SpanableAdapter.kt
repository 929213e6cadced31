/*
 * The adapter contract for TransformersLayout: it receives the host RecyclerView and the number of
 * items to show on each screen.
 */
package com.android.yunhu.health.module.core.widget.transformerslayout.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * TransformersLayout 的适配器：按所在 RecyclerView 的宽度和列数计算每项宽度。
 */
interface SpanableAdapter {
    fun setTargetRecyclerView(recyclerView: RecyclerView?)

    fun setSpanCount(spanCount: Int)
}
