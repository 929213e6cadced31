/*
 * Assembles the Ali pay object graph. The builder supplies an AliPayModule, or a new default one.
 * The constructor wraps each module factory in DoubleCheck, so each binding is created at most
 * once per component and then reused. The two inject methods push those cached instances into an
 * AliPayActivity or an AliPayRepository. No binding is built until an inject call first asks for
 * it.
 */
package com.android.yunhu.cloud.cash.module.alipay.injection.component;

import com.android.yunhu.cloud.cash.module.alipay.injection.module.AliPayModule;
import com.android.yunhu.cloud.cash.module.alipay.injection.module.AliPayModule_ProvideAliPayLocalDataSourceFactory;
import com.android.yunhu.cloud.cash.module.alipay.injection.module.AliPayModule_ProvideAliPayRemoteDataSourceFactory;
import com.android.yunhu.cloud.cash.module.alipay.injection.module.AliPayModule_ProvideAliPayRepositoryFactory;
import com.android.yunhu.cloud.cash.module.alipay.injection.module.AliPayModule_ProvideAliPayViewModelFactoryFactory;
import com.android.yunhu.cloud.cash.module.alipay.model.AliPayRepository;
import com.android.yunhu.cloud.cash.module.alipay.model.AliPayRepository_MembersInjector;
import com.android.yunhu.cloud.cash.module.alipay.model.source.local.IAliPayLocalDataSource;
import com.android.yunhu.cloud.cash.module.alipay.model.source.remote.IAliPayRemoteDataSource;
import com.android.yunhu.cloud.cash.module.alipay.view.AliPayActivity;
import com.android.yunhu.cloud.cash.module.alipay.view.AliPayActivity_MembersInjector;
import com.android.yunhu.cloud.cash.module.alipay.viewmodel.AliPayViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAliPayComponent implements AliPayComponent {
    private Provider<IAliPayLocalDataSource> provideAliPayLocalDataSourceProvider;
    private Provider<IAliPayRemoteDataSource> provideAliPayRemoteDataSourceProvider;
    private Provider<AliPayRepository> provideAliPayRepositoryProvider;
    private Provider<AliPayViewModelFactory> provideAliPayViewModelFactoryProvider;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Same as builder().build() with no module set, so the default AliPayModule is used.
     */
    public static AliPayComponent create() {
        return new Builder().build();
    }

    private DaggerAliPayComponent(AliPayModule module) {
        initialize(module);
    }

    private void initialize(AliPayModule module) {
        // The repository provider must be assigned before the next line, because the view-model
        // factory captures it; swapping the two lines would hand that factory a null provider.
        this.provideAliPayRepositoryProvider = DoubleCheck.provider(AliPayModule_ProvideAliPayRepositoryFactory.create(module));
        this.provideAliPayViewModelFactoryProvider = DoubleCheck.provider(AliPayModule_ProvideAliPayViewModelFactoryFactory.create(module, this.provideAliPayRepositoryProvider));
        this.provideAliPayRemoteDataSourceProvider = DoubleCheck.provider(AliPayModule_ProvideAliPayRemoteDataSourceFactory.create(module));
        this.provideAliPayLocalDataSourceProvider = DoubleCheck.provider(AliPayModule_ProvideAliPayLocalDataSourceFactory.create(module));
    }

    @Override
    public void injectActivity(AliPayActivity activity) {
        injectAliPayActivity(activity);
    }

    @Override
    public void inject(AliPayRepository aliPayRepository) {
        injectAliPayRepository(aliPayRepository);
    }

    /**
     * The first call builds the repository and then the view-model factory through the module;
     * later calls and later activities get that same factory instance.
     */
    private AliPayActivity injectAliPayActivity(AliPayActivity instance) {
        AliPayActivity_MembersInjector.injectAlipayFactory(instance, this.provideAliPayViewModelFactoryProvider.get());
        return instance;
    }

    /**
     * Sets both data-source fields from cached providers, so every repository injected through
     * this component shares one remote and one local source.
     */
    private AliPayRepository injectAliPayRepository(AliPayRepository instance) {
        AliPayRepository_MembersInjector.injectAlipayRemoteDataSource(instance, this.provideAliPayRemoteDataSourceProvider.get());
        AliPayRepository_MembersInjector.injectAlipayLocalDataSource(instance, this.provideAliPayLocalDataSourceProvider.get());
        return instance;
    }

    public static final class Builder {
        private AliPayModule aliPayModule;

        private Builder() {
        }

        public Builder aliPayModule(AliPayModule module) {
            // A null module throws here instead of falling back to the default created in build.
            this.aliPayModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Each build call yields a separate component with its own DoubleCheck caches, so
         * instances are shared only within one component.
         */
        public AliPayComponent build() {
            if (this.aliPayModule == null) {
                this.aliPayModule = new AliPayModule();
            }
            return new DaggerAliPayComponent(this.aliPayModule);
        }
    }
}
