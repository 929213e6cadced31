/*
 * Local-source contract with no members, bound to BillingLocalDataSource by BillingModule.
 */
package com.android.yunhu.cloud.cash.module.billing.model.source.local

interface IBillingLocalDataSource {
}
