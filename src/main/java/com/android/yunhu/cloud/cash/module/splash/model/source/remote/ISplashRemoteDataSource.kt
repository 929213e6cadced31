/*
 * Retrofit declaration of the splash ad call: a POST with no body to app/get/bootstrap-ad,
 * carrying an extra Domain-Name header, whose response arrives through an RxJava Observable.
 */
package com.android.yunhu.cloud.cash.module.splash.model.source.remote

import com.android.yunhu.cloud.cash.module.splash.bean.SplashVO
import com.android.yunhu.health.module.core.network.ApiResponse
import io.reactivex.Observable
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * SplashActivity 的远程数据源(服务端)定义
 * */
interface ISplashRemoteDataSource {
    @POST("app/get/bootstrap-ad")
    @Headers("Domain-Name:medical")
    fun getSplashAD(): Observable<ApiResponse<SplashVO>>
}
