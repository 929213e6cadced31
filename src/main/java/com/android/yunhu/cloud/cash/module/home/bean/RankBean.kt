/*
 * Ranking data with title, image, link and goods; only items is var, so it alone can be
 * reassigned.
 */
package com.android.yunhu.cloud.cash.module.home.bean

import com.android.yunhu.health.module.core.bean.BaseBean

data class RankBean(
    /// 内容
    val content: String?,
    /// id
    val id: String?,
    // 条数
    val item_total: Int?,
    /// 商品列表
    var items: List<GoodBean>?,
    /// 主图
    val main_image: String?,
    /// 排行榜标题
    val title: String?,
    /// 更多
    val uri: String?
):BaseBean()
