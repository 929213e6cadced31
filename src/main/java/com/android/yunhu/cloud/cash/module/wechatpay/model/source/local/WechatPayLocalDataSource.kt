/*
 * Local data source that WechatPayModule provides; it adds no members.
 */
package com.android.yunhu.cloud.cash.module.wechatpay.model.source.local

class WechatPayLocalDataSource : IWechatPayLocalDataSource
