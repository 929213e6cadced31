/*
 * Implements the empty local data contract and adds no state or behavior.
 */
package com.android.yunhu.cloud.cash.module.main.model.source.local

class MainLocalDataSource : IMainLocalDataSource {
}
