/*
 * Retrofit API for the H5 feature; each method's annotations define the HTTP request Retrofit
 * generates.
 */
package com.android.yunhu.cloud.cash.module.h5.model.source.remote

import com.android.yunhu.health.module.core.network.ApiResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface IH5RemoteDataSource {

    @POST
    fun uploadH5Image(@Url url: String, @Body image: RequestBody): Observable<ApiResponse<Any>>

}
