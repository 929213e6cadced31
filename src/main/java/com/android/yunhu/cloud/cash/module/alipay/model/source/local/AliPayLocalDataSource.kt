/*
 * Memberless implementation that AliPayModule provides as the local data source.
 */
package com.android.yunhu.cloud.cash.module.alipay.model.source.local

class AliPayLocalDataSource : IAliPayLocalDataSource {
}
