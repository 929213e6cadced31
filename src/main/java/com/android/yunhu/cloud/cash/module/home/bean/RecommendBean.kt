package com.android.yunhu.cloud.cash.module.home.bean

/**
 * Same fields as RankBean minus item_total; items is a replaceable ArrayList.
 */
data class RecommendBean(
    /// 内容
    val content: String?,
    /// id
    val id: String?,
    /// 商品列表
    var items: ArrayList<GoodBean>?,
    /// 主图
    val main_image: String?,
    /// 发现好货，健康推荐，名医推荐 标题
    val title: String?,
    /// 更多
    val uri: String?
)
