/*
 * Gives the scan feature its data layer by holding a remote and a local data source. Dagger fills
 * both fields from a component that the repository builds for itself at construction. The same
 * repository is also what ScanCodeModule hands to the ViewModel factory.
 */
package com.android.yunhu.cloud.cash.module.scancode.model

import com.android.yunhu.cloud.cash.module.scancode.injection.component.DaggerScanCodeComponent
import com.android.yunhu.cloud.cash.module.scancode.injection.module.ScanCodeModule
import com.android.yunhu.cloud.cash.module.scancode.model.source.local.IScanCodeLocalDataSource
import com.android.yunhu.cloud.cash.module.scancode.model.source.remote.IScanCodeRemoteDataSource
import com.android.yunhu.health.lib.base.app.mvvm.model.BaseRepository

import javax.inject.Inject

class ScanCodeRepository : BaseRepository(),
    IScanCodeRepository {


    /**
     * 远端数据操作来源
     */
    @Inject
    lateinit var scancodeRemoteDataSource: IScanCodeRemoteDataSource

    /**
     * 本地数据操作来源
     */
    @Inject
    lateinit var scancodeLocalDataSource: IScanCodeLocalDataSource

    /**
     * Runs at construction, so both lateinit fields are set before any caller can read them. Each
     * new repository builds a new component and gets data sources from it.
     */
    init {
        //注入
        DaggerScanCodeComponent
            .builder()
            .scanCodeModule(ScanCodeModule())
            .build()
            .inject(this)
    }


}
