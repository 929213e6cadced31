package com.android.yunhu.cloud.cash.module.home.bean

/**
 * 首页模块item参数
 */
data class ModuleItemBean(
    val id: String?,// id
    val module_item_id: String?, // 首页模块id
    val items: Any? // 对应参数
)
