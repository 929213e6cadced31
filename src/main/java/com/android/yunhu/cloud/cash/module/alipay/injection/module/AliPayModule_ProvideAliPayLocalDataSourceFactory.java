/*
 * Turns AliPayModule's local data source method into a Factory. Each get call asks the module
 * again, with no caching here. If the module returns null, the static helper throws a
 * NullPointerException with a message. The component adds caching by wrapping this factory in
 * DoubleCheck.
 */
package com.android.yunhu.cloud.cash.module.alipay.injection.module;

import com.android.yunhu.cloud.cash.module.alipay.model.source.local.IAliPayLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AliPayModule_ProvideAliPayLocalDataSourceFactory implements Factory<IAliPayLocalDataSource> {
    private final AliPayModule module;

    public AliPayModule_ProvideAliPayLocalDataSourceFactory(AliPayModule module) {
        this.module = module;
    }

    @Override
    public IAliPayLocalDataSource get() {
        return provideAliPayLocalDataSource(this.module);
    }

    public static AliPayModule_ProvideAliPayLocalDataSourceFactory create(AliPayModule module) {
        return new AliPayModule_ProvideAliPayLocalDataSourceFactory(module);
    }

    public static IAliPayLocalDataSource provideAliPayLocalDataSource(AliPayModule instance) {
        return Preconditions.checkNotNull(instance.provideAliPayLocalDataSource(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
