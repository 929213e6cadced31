/*
 * A frame layout that inflates one RecyclerView of strings and fills it through CommonPopAdapter,
 * which shares this view's own mData list. setData replaces that list's contents in place and
 * moves the check mark back to the first row. Tapping a row moves the mark to it and hands that
 * row's string to dropViewListener.
 */
package com.android.yunhu.cloud.cash.module.business.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.yunhu.cloud.cash.module.business.R
import com.chad.library.adapter.base.BaseQuickAdapter

class SingleDropView: FrameLayout {

    /**
     * 显示类型
     */
    private var mType: Int = 0

    /**
     * 数据源
     */
    private var mData: MutableList<String> = arrayListOf()

    /**
     * 下拉列表
     */
    private var rcvMenu: RecyclerView? = null

    /**
     * 下拉列表适配器
     */
    private var mAdapter: CommonPopAdapter? = null

    var dropViewListener: DropViewListener<String>? = null


    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet) {
        rcvMenu = View.inflate(context, R.layout.business_single_drop_menu, this).findViewById(R.id.rcv_single_drop_menu)
        // The adapter keeps this same mData instance, which is why setData clears and refills it
        // rather than assigning a new list.
        mAdapter = CommonPopAdapter(mType, mData)
        rcvMenu?.layoutManager = LinearLayoutManager(context)
        rcvMenu?.adapter = mAdapter
        // 选中点击项并回调
        mAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            mAdapter?.selectedPosition = position
            // The position indexes the shared list directly. So after setData([a, b, c]), tapping
            // the second row reports b.
            dropViewListener?.onSelected(mData[position])
        }
    }

    constructor(context: Context, type: Int): this(context, null) {
        this.mType = type
    }

    fun setData(data: MutableList<String>) {
        mData.clear()
        mData.addAll(data)
        mAdapter?.notifyDataSetChanged()
        // Resetting after the refresh marks row 0 again, because the setter redraws once more.
        // With empty data there is no row to mark.
        mAdapter?.selectedPosition = 0
    }

}
