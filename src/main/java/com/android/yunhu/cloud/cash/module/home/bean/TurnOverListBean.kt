/*
 * Wraps a mutable list of date and turnover pairs.
 */
package com.android.yunhu.cloud.cash.module.home.bean

import com.android.yunhu.health.module.core.bean.BaseBean

data class TurnOverListBean(
    var turnover_list: List<TurnOverDataBean>
) : BaseBean() {

    /**
     * Date and turnover are non-null Long values, so both must be present.
     */
    data class TurnOverDataBean(
        var date: Long,
        var turnover: Long
    ) : BaseBean()
}
