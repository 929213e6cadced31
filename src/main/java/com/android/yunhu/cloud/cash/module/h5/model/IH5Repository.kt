/*
 * Contract the H5 view model relies on for uploading an image body to a caller-given URL.
 */
package com.android.yunhu.cloud.cash.module.h5.model

import com.android.yunhu.health.module.core.network.ApiResponse
import io.reactivex.Observable
import okhttp3.RequestBody

interface IH5Repository {

    fun uploadH5Image(
        url: String, image: RequestBody
    ): Observable<ApiResponse<Any>>

}
