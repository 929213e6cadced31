/*
 * Retrofit service interface for AliPay remote calls, created in AliPayModule; no endpoints
 * declared.
 */
package com.android.yunhu.cloud.cash.module.alipay.model.source.remote

interface IAliPayRemoteDataSource{
}
