/*
 * Describes a template entry whose fields and generic payload may all be null, plus a nested
 * category item type.
 */
package com.android.yunhu.cloud.cash.module.profile.bean

import com.android.yunhu.health.module.core.bean.BaseBean

/**
 * The out variance is allowed because data is read-only, so a bean of a subtype can stand in for
 * one of a supertype.
 */
data class ProfileTemplateBean<out T>(
    val template_id: String?,
    val template_name: String?,
    val template_type: String?,
    val img: String?,
    val link: String?,
    val subtitle: String?,
    val data: T?
) : BaseBean() {

    data class CategoryBean(
        var id: Int?,
        val img: String?,
        val resId: Int?,
        val link: String?,
        val number: String?,
        val title: String,
        val un_read_message: Long
    ) : BaseBean()


    companion object {
        /**
         * This constant is an Int while template_type is a String, so comparing them needs a
         * conversion.
         */
        const val TYPE_SUPPLIER_DATA = 11
    }
}
