/*
 * Holds a brand's image, title and uri, plus a replaceable mutable list of nested Items that carry
 * the same three fields.
 */
package com.android.yunhu.cloud.cash.module.home.bean

data class BrandBean(
    val content: String?,
    val id: String?,
    var items: MutableList<Item>?,
    val main_image: String?,
    val title: String?,
    val uri: String?
) {
    data class Item(
        val main_image: String?,
        val title: String?,
        val uri: String?
    )
}
