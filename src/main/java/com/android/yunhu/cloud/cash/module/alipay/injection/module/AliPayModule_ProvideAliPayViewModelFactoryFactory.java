package com.android.yunhu.cloud.cash.module.alipay.injection.module;

import com.android.yunhu.cloud.cash.module.alipay.model.AliPayRepository;
import com.android.yunhu.cloud.cash.module.alipay.viewmodel.AliPayViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds an AliPayViewModelFactory from the module plus a repository taken from another provider.
 * That chains the repository binding into this one, so requesting the view-model factory first
 * resolves a repository. The component passes its cached repository provider. Both this factory
 * and its input are then created once per component.
 */
public final class AliPayModule_ProvideAliPayViewModelFactoryFactory implements Factory<AliPayViewModelFactory> {
    private final AliPayModule module;
    private final Provider<AliPayRepository> repositoryProvider;

    public AliPayModule_ProvideAliPayViewModelFactoryFactory(AliPayModule module, Provider<AliPayRepository> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public AliPayViewModelFactory get() {
        // The repository is pulled from the provider on every get, so whether it is shared depends
        // on the provider passed to create; with a plain factory each call would build a new one.
        return provideAliPayViewModelFactory(this.module, this.repositoryProvider.get());
    }

    public static AliPayModule_ProvideAliPayViewModelFactoryFactory create(AliPayModule module, Provider<AliPayRepository> repositoryProvider) {
        return new AliPayModule_ProvideAliPayViewModelFactoryFactory(module, repositoryProvider);
    }

    public static AliPayViewModelFactory provideAliPayViewModelFactory(AliPayModule instance, AliPayRepository repository) {
        // Throws if the module returns null, so callers never receive a null factory.
        return Preconditions.checkNotNull(instance.provideAliPayViewModelFactory(repository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
