/*
 * Empty interface for the login module's local data source; it declares no members.
 */
package com.android.yunhu.cloud.cash.module.login.model.source.local

interface ILoginLocalDataSource {
}
