/*
 * The local data source class implements that empty interface and adds no members or state.
 */
package com.android.yunhu.cloud.cash.module.login.model.source.local

class LoginLocalDataSource :ILoginLocalDataSource {
}
