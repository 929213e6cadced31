/*
 * Interface for the local order source; it declares no members.
 */
package com.android.yunhu.cloud.cash.module.order.model.source.local

interface IOrderLocalDataSource {


}
