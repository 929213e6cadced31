/*
 * Sets out the settings data calls: changing a password and logging out, both tagged with a time
 * and login id, and fetching the app version; each returns a nullable observable of ApiResponse.
 */
package com.android.yunhu.cloud.cash.module.setting.model

import com.android.yunhu.cloud.cash.module.setting.bean.AppVersionBean
import com.android.yunhu.health.module.core.network.ApiResponse

import io.reactivex.Observable

interface ISettingRepository {
    fun modifyPassword(old_pwd: String, new_pwd: String, time: String, login_id: String): Observable<ApiResponse<Any>>?
    fun logout(time: String, login_id: String): Observable<ApiResponse<Any>>?
    fun getAppVersion(): Observable<ApiResponse<AppVersionBean>>?

}
