/*
 * Local data source with no members, provided by BusinessModule as IBusinessLocalDataSource.
 */
package com.android.yunhu.cloud.cash.module.business.model.source.local

class BusinessLocalDataSource : IBusinessLocalDataSource{
}
