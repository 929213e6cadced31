/*
 * Declares the profile data operations, each returning an RxJava Observable of ApiResponse: a
 * logout that takes time and login_id, and a user-info fetch.
 */
package com.android.yunhu.cloud.cash.module.profile.model

import com.android.yunhu.health.module.core.bean.UserInfoMedicalBean
import com.android.yunhu.health.module.core.network.ApiResponse

import io.reactivex.Observable

interface IProfileRepository {

    fun logout(time: String, login_id:String): Observable<ApiResponse<Any>>

    fun getUserInfoPhp(): Observable<ApiResponse<UserInfoMedicalBean>>

}
