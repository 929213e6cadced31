/*
 * Memberless implementation of the local order interface, supplied by OrderModule.
 */
package com.android.yunhu.cloud.cash.module.order.model.source.local

class OrderLocalDataSource : IOrderLocalDataSource {

}
