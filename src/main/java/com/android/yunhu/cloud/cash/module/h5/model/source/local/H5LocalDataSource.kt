/*
 * Empty local data source implementation, kept so the module can provide it.
 */
package com.android.yunhu.cloud.cash.module.h5.model.source.local

class H5LocalDataSource : IH5LocalDataSource
