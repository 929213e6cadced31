/*
 * Contract for the AliPay local data source; it declares no members.
 */
package com.android.yunhu.cloud.cash.module.alipay.model.source.local

interface IAliPayLocalDataSource{
}
