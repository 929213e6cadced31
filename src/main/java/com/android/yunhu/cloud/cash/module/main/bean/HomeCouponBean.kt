/*
 * Generic holder of a nullable type code and name, plus a payload of type T.
 */
package com.android.yunhu.cloud.cash.module.main.bean

import com.android.yunhu.health.module.core.bean.BaseBean

class HomeCouponBean<T>(
        val type: Long?,
        val type_name: String? ,
        val data:T
) : BaseBean()
