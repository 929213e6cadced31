package com.android.yunhu.health.module.core.bean.parmas

import com.android.yunhu.health.module.core.bean.BaseBean

/**
 * 无参数请求的空请求体，序列化为 {}。
 */
class NoneParams : BaseBean()
