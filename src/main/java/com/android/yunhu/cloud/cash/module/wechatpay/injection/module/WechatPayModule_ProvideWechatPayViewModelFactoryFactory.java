/*
 * Produces a WechatPayViewModelFactory from the module, feeding it a repository pulled from the
 * injected provider at call time rather than at construction.
 */
package com.android.yunhu.cloud.cash.module.wechatpay.injection.module;

import com.android.yunhu.cloud.cash.module.wechatpay.model.WechatPayRepository;
import com.android.yunhu.cloud.cash.module.wechatpay.viewmodel.WechatPayViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class WechatPayModule_ProvideWechatPayViewModelFactoryFactory
    implements Factory<WechatPayViewModelFactory> {
  private final WechatPayModule module;

  // Held as a provider, not an instance, so no repository is built until get() runs; it may hand
  // out a new or a cached repository depending on how the caller wrapped it.
  private final Provider<WechatPayRepository> repositoryProvider;

  public WechatPayModule_ProvideWechatPayViewModelFactoryFactory(
      WechatPayModule module, Provider<WechatPayRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WechatPayViewModelFactory get() {
    return provideWechatPayViewModelFactory(module, repositoryProvider.get());
  }

  public static WechatPayModule_ProvideWechatPayViewModelFactoryFactory create(
      WechatPayModule module, Provider<WechatPayRepository> repositoryProvider) {
    return new WechatPayModule_ProvideWechatPayViewModelFactoryFactory(module, repositoryProvider);
  }

  // Null from the module is rejected with a NullPointerException; a null repository argument is
  // passed on unchecked.
  public static WechatPayViewModelFactory provideWechatPayViewModelFactory(
      WechatPayModule instance, WechatPayRepository repository) {
    return Preconditions.checkNotNull(
        instance.provideWechatPayViewModelFactory(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
