/*
 * Describes one template entry with text, images, item counts, a type, a URI and timing fields,
 * all nullable.
 */
package com.android.yunhu.cloud.cash.module.home.bean

import com.android.yunhu.health.module.core.bean.BaseBean

/**
 * Status, countdown and the start and end times are kept as strings, so callers must parse them.
 */
data class TemplateBean(
    val code: String?,
    val first_screen_items: Int?,
    val icon: String?,
    val id: String?,
    val is_render_module: Int?,
    val item_total: Int?,
    val main_image: String?,
    val name: String?,
    val sub_head: String?,
    val title: String?,
    val type: Int?,
    val uri: String?,
    val status: String?,
    val countdown: String?,
    val start_time: String?,
    val end_time: String?
) : BaseBean()
