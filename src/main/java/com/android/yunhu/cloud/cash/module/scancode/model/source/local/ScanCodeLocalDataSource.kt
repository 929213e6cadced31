/*
 * Local data source with no members, provided as IScanCodeLocalDataSource.
 */
package com.android.yunhu.cloud.cash.module.scancode.model.source.local

class ScanCodeLocalDataSource : IScanCodeLocalDataSource {


}
