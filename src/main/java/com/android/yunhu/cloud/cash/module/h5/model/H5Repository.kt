/*
 * Repository that hides where H5 data comes from. It currently forwards image uploads to the
 * Retrofit remote source. Its data sources are filled by field injection from a freshly built
 * component during construction.
 */
package com.android.yunhu.cloud.cash.module.h5.model

import com.android.yunhu.cloud.cash.module.h5.injection.component.DaggerH5Component
import com.android.yunhu.cloud.cash.module.h5.injection.module.H5Module
import com.android.yunhu.cloud.cash.module.h5.model.source.local.IH5LocalDataSource
import com.android.yunhu.cloud.cash.module.h5.model.source.remote.IH5RemoteDataSource
import com.android.yunhu.health.lib.base.app.mvvm.model.BaseRepository
import com.android.yunhu.health.module.core.network.ApiResponse
import io.reactivex.Observable
import javax.inject.Inject
import okhttp3.RequestBody

class H5Repository : BaseRepository(), IH5Repository {

    /**
     * Both lateinit fields are set in init, so they are ready before any method can run.
     */
    @Inject
    lateinit var h5LocalDataSource: IH5LocalDataSource

    @Inject
    lateinit var h5RemoteDataSource: IH5RemoteDataSource

    init {
        // Injection runs in init, before any caller can invoke uploadH5Image; building the
        // component here does not inject a repository, so it does not recurse.
        DaggerH5Component.builder().h5Module(H5Module()).build().inject(this)
    }

    override fun uploadH5Image(
        url: String,
        image: RequestBody
    ): Observable<ApiResponse<Any>> {

        // Pure pass-through: the returned Observable is cold, and no request is sent until a
        // caller subscribes.
        return h5RemoteDataSource.uploadH5Image(url, image)

    }
}
