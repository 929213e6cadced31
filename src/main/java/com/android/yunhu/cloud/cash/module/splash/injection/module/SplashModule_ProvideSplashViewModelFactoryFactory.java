/*
 * Builds the SplashViewModelFactory for Dagger by pulling a SplashRepository from
 * repositoryProvider and passing it to SplashModule.provideSplashViewModelFactory, failing with
 * NullPointerException if the module returns null. The constructor and create() only store the
 * module and the provider.
 */
package com.android.yunhu.cloud.cash.module.splash.injection.module;

import com.android.yunhu.cloud.cash.module.splash.model.SplashRepository;
import com.android.yunhu.cloud.cash.module.splash.viewmodel.SplashViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashModule_ProvideSplashViewModelFactoryFactory implements Factory<SplashViewModelFactory> {
  private final SplashModule module;

  private final Provider<SplashRepository> repositoryProvider;

  public SplashModule_ProvideSplashViewModelFactoryFactory(SplashModule module,
      Provider<SplashRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SplashViewModelFactory get() {
    // The repository is fetched on each get() call, not at construction, so repositoryProvider's
    // scoping decides whether successive view-model factories share one repository.
    return provideSplashViewModelFactory(module, repositoryProvider.get());
  }

  public static SplashModule_ProvideSplashViewModelFactoryFactory create(SplashModule module,
      Provider<SplashRepository> repositoryProvider) {
    return new SplashModule_ProvideSplashViewModelFactoryFactory(module, repositoryProvider);
  }

  public static SplashViewModelFactory provideSplashViewModelFactory(SplashModule instance,
      SplashRepository repository) {
    return Preconditions.checkNotNull(instance.provideSplashViewModelFactory(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
