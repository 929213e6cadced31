/*
 * Builds one Retrofit instance per process, lazily on the first getInstance(), and creates API
 * service proxies from it. Its base URL is taken from EnvSwitcher once, at construction. Every
 * request passes through BaseInterceptor and then CommonInterceptor. Bodies are converted with the
 * shared Gson, and service methods can return RxJava 2 types.
 */
package com.android.yunhu.health.module.core.network

import com.android.yunhu.health.module.core.env.EnvSwitcher
import com.android.yunhu.health.module.core.network.interceptor.BaseInterceptor
import com.android.yunhu.health.module.core.network.interceptor.CommonInterceptor
import com.android.yunhu.health.module.core.utils.GsonUtil

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import java.util.concurrent.TimeUnit

/**
 * 全局 Retrofit：根地址为 EnvSwitcher.RootServer.RELEASE，BaseInterceptor 按 Domain-Name
 * 换成对应服务的地址，CommonInterceptor 追加协议参数和签名。
 */
class RetrofitClient private constructor() {

    /**
     * The base URL is read once here; later environment changes reach only a new process. OkHttp
     * runs application interceptors in the order they were added, so CommonInterceptor sees each
     * request after BaseInterceptor has handled it.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(EnvSwitcher.RootServer.RELEASE)
        .client(
            OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(BaseInterceptor(null))
                .addInterceptor(CommonInterceptor())
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create(GsonUtil.gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    /**
     * All services share this client's timeouts, interceptors and converters.
     */
    fun <T> create(service: Class<T>): T = retrofit.create(service)

    companion object {
        // In seconds; connect, read and write each get their own 15-second limit.
        private const val TIMEOUT = 15L

        // Synchronized lazy init, so concurrent first calls build only one client.
        private val client by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RetrofitClient() }

        @JvmStatic
        fun getInstance(): RetrofitClient = client
    }
}
