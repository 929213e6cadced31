package com.android.yunhu.health.module.core.network

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

/**
 * 请求在 io 线程执行，结果回到主线程，再按 code 拆出 data（见 ApiResponseUnwrapper）。
 */
class RxComposeHelper<T> {
    @Suppress("UNCHECKED_CAST")
    fun io_Main(): ObservableTransformer<ApiResponse<T>, T> = ObservableTransformer { upstream ->
        upstream.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(ApiResponseUnwrapper.INSTANCE as Function<ApiResponse<T>, Observable<T>>)
    }

    /**
     * RxComposeHelper() without a type argument: the data type is taken from the compose() call.
     */
    class Untyped internal constructor() {
        fun <T> io_Main(): ObservableTransformer<ApiResponse<T>, T> = RxComposeHelper<T>().io_Main()
    }
}

/**
 * Kotlin cannot infer the class type argument of a bare RxComposeHelper(), so that call lands here.
 */
fun RxComposeHelper(): RxComposeHelper.Untyped = RxComposeHelper.Untyped()
