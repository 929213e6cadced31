/*
 * Remote data source contract that WechatPayModule hands to RetrofitClient; it declares no
 * members.
 */
package com.android.yunhu.cloud.cash.module.wechatpay.model.source.remote

interface IWechatPayRemoteDataSource
