/*
 * Implements the empty local data source contract; the class holds no state and defines no
 * methods.
 */
package com.android.yunhu.cloud.cash.module.setting.model.source.local

class SettingLocalDataSource : ISettingLocalDataSource
