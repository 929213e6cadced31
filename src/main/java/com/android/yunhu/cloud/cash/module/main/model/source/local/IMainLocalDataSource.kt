/*
 * Declares an empty contract for the main module's local data source.
 */
package com.android.yunhu.cloud.cash.module.main.model.source.local

interface IMainLocalDataSource {
}
