/*
 * Empty contract for the settings module's local data source; it declares no members.
 */
package com.android.yunhu.cloud.cash.module.setting.model.source.local

interface ISettingLocalDataSource
