/*
 * Contract for the WeChat Pay local data source; it declares no members.
 */
package com.android.yunhu.cloud.cash.module.wechatpay.model.source.local

interface IWechatPayLocalDataSource
