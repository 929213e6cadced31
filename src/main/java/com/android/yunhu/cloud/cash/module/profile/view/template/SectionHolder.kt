/*
 * Subclasses supply a layout id, and createView inflates it against parent without attaching it,
 * storing the result in rootView. The caller must add the returned view to the hierarchy itself.
 */
package com.android.yunhu.cloud.cash.module.profile.view.template

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class SectionHolder(val context: Context, val parent:ViewGroup) {

    open var rootView: View? = null

    var layoutInflater: LayoutInflater = LayoutInflater.from(context)

    abstract fun getLayoutId():Int

    open fun createView():View?{
        rootView = layoutInflater.inflate(getLayoutId(), parent, false)
        return rootView
    }

    /**
     * Lets the host decide whether a tap on a category type may go ahead.
     */
    interface SectionHandlerClickVerify{
        /**
         *  验证能不能点击.
         */
        fun verify(categoryType : Int) : Boolean
    }

}
