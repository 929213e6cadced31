/*
 * Creates a HomeViewModelFactory from the module and a repository. The repository provider is
 * queried on every get(), and its result is passed to the module's provider method, so the
 * repository is always obtained before the view-model factory.
 */
package com.android.yunhu.cloud.cash.module.home.injection.module;

import com.android.yunhu.cloud.cash.module.home.model.HomeRepository;
import com.android.yunhu.cloud.cash.module.home.viewmodel.HomeViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideHomeViewModelFactoryFactory implements Factory<HomeViewModelFactory> {
  private final HomeModule module;

  private final Provider<HomeRepository> repositoryProvider;

  public HomeModule_ProvideHomeViewModelFactoryFactory(HomeModule module,
      Provider<HomeRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeViewModelFactory get() {
    // With the component's memoized repository provider, every factory built here wraps the same
    // repository.
    return provideHomeViewModelFactory(module, repositoryProvider.get());
  }

  public static HomeModule_ProvideHomeViewModelFactoryFactory create(HomeModule module,
      Provider<HomeRepository> repositoryProvider) {
    return new HomeModule_ProvideHomeViewModelFactoryFactory(module, repositoryProvider);
  }

  public static HomeViewModelFactory provideHomeViewModelFactory(HomeModule instance,
      HomeRepository repository) {
    // A null from the module raises NullPointerException here.
    return Preconditions.checkNotNull(instance.provideHomeViewModelFactory(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
