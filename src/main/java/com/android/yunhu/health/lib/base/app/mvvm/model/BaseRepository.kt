package com.android.yunhu.health.lib.base.app.mvvm.model

/**
 * 数据仓库基类，各模块的 Repository 继承它
 */
open class BaseRepository
