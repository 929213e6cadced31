/*
 * Base class for home page sections. The call order is createView to inflate rootView, then
 * setTemp to store the template and its id, then setData and, optionally, setSubData.
 * templateDataTo converts loosely typed data by serializing it to JSON with Gson and parsing it
 * back into the requested type. For example, a list of maps becomes a List<RecommendBean>.
 */
package com.android.yunhu.cloud.cash.module.home.view.section

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.android.yunhu.cloud.cash.module.home.bean.TemplateBean
import com.android.yunhu.health.module.core.utils.GsonUtil
import java.lang.reflect.Type

abstract class SectionHolder(val context: Context, val parent: ViewGroup) {

    var layoutInflater: LayoutInflater = LayoutInflater.from(context)

    open var rootView: View? = null

    open var mTemplateBean: TemplateBean? = null
    open var moduleId: String? = null

    open fun createView(): View? {
        // attachToRoot is false, so the caller must add the returned view to its container.
        rootView = layoutInflater.inflate(getLayoutId(), parent, false)
        return rootView
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun getType(): String

    abstract fun setData(data: Any?)

    /**
     * No-op by default; isAppend defaults to false.
     */
    open fun setSubData(subItemId: String?, data: Any?, isAppend: Boolean = false) {

    }

    open fun starRolling() {

    }

    open fun stopRolling() {

    }

    open fun setTemp(templateBean: TemplateBean) {
        moduleId = templateBean.id
        mTemplateBean = templateBean
    }

    /**
     * Returns null for null input, and for any exception after printing its stack trace.
     */
    fun <T> templateDataTo(any: Any?, typeOf: Type): T? {
        if (any == null) {
            return null
        }
        try {
            val json = GsonUtil.gson.toJson(any)
            return GsonUtil.gson.fromJson<T>(json, typeOf)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
