/*
 * Empty local data source that BillingModule provides; it declares no behaviour.
 */
package com.android.yunhu.cloud.cash.module.billing.model.source.local

class BillingLocalDataSource : IBillingLocalDataSource {
}
