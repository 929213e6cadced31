/*
 * Binding type for the local data source; it declares no methods.
 */
package com.android.yunhu.cloud.cash.module.business.model.source.local

interface IBusinessLocalDataSource {
}
