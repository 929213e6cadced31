/*
 * Adapts AliPayModule's remote data source method to a Factory. Each get call asks the module
 * again, with no caching of its own. The component wraps it in DoubleCheck so it runs once. If the
 * module returns null, checkNotNull throws with the message below rather than passing null on.
 */
package com.android.yunhu.cloud.cash.module.alipay.injection.module;

import com.android.yunhu.cloud.cash.module.alipay.model.source.remote.IAliPayRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AliPayModule_ProvideAliPayRemoteDataSourceFactory implements Factory<IAliPayRemoteDataSource> {
    private final AliPayModule module;

    public AliPayModule_ProvideAliPayRemoteDataSourceFactory(AliPayModule module) {
        this.module = module;
    }

    @Override
    public IAliPayRemoteDataSource get() {
        return provideAliPayRemoteDataSource(this.module);
    }

    public static AliPayModule_ProvideAliPayRemoteDataSourceFactory create(AliPayModule module) {
        return new AliPayModule_ProvideAliPayRemoteDataSourceFactory(module);
    }

    public static IAliPayRemoteDataSource provideAliPayRemoteDataSource(AliPayModule instance) {
        return Preconditions.checkNotNull(instance.provideAliPayRemoteDataSource(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
