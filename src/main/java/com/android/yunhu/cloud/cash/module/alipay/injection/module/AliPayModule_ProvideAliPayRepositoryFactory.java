/*
 * Exposes AliPayModule's repository method as a Factory, calling it anew on every get. The
 * component memoizes it with DoubleCheck. A null result from the module throws a
 * NullPointerException at once instead of reaching the view-model factory.
 */
package com.android.yunhu.cloud.cash.module.alipay.injection.module;

import com.android.yunhu.cloud.cash.module.alipay.model.AliPayRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AliPayModule_ProvideAliPayRepositoryFactory implements Factory<AliPayRepository> {
    private final AliPayModule module;

    public AliPayModule_ProvideAliPayRepositoryFactory(AliPayModule module) {
        this.module = module;
    }

    @Override
    public AliPayRepository get() {
        return provideAliPayRepository(this.module);
    }

    public static AliPayModule_ProvideAliPayRepositoryFactory create(AliPayModule module) {
        return new AliPayModule_ProvideAliPayRepositoryFactory(module);
    }

    public static AliPayRepository provideAliPayRepository(AliPayModule instance) {
        return Preconditions.checkNotNull(instance.provideAliPayRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
