/*
 * Empty local data source contract, bound to ScanCodeLocalDataSource in ScanCodeModule.
 */
package com.android.yunhu.cloud.cash.module.scancode.model.source.local

interface IScanCodeLocalDataSource{
}
