/*
 * Empty remote API contract that ScanCodeModule builds through RetrofitClient.
 */
package com.android.yunhu.cloud.cash.module.scancode.model.source.remote

interface IScanCodeRemoteDataSource {


}
