/*
 * Callback that receives the item a user picks from a drop-down list.
 */
package com.android.yunhu.cloud.cash.module.business.widget

interface DropViewListener<T> {
    fun onSelected(popItemBean: T)
}
