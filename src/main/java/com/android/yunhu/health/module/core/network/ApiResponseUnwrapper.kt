/*
 * Turns each decoded ApiResponse into an Observable. Codes "0" and "200" emit the payload as a
 * single item; any other code becomes an error stream carrying an ApiException with the response
 * code and message.
 */
package com.android.yunhu.health.module.core.network

import com.android.yunhu.health.module.core.exception.ApiException
import com.mapleslong.utils.log.MPLog

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class ApiResponseUnwrapper<T> private constructor() :
    Function<ApiResponse<T>, Observable<T>?> {
    companion object {
        val INSTANCE = ApiResponseUnwrapper<Any>()
    }

    override fun apply(response: ApiResponse<T>): Observable<T> {
        MPLog.json(response.toString())
        // RxJava 2 does not accept null items, so a null data field is emitted as the string
        // "null" cast to T.
        return when (response.code) {
            "0", "200" -> if (response.data == null) Observable.just("null" as T) else Observable.just(
                response.data
            )
            else -> Observable.error(ApiException(response.code, response.msg))
        }
    }
}
