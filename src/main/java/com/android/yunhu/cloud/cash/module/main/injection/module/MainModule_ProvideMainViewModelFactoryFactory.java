/*
 * Builds a MainViewModelFactory by asking a repository provider for its repository and passing it
 * to MainModule.provideMainViewModelFactory. The provider is held rather than a repository, so the
 * repository is obtained only when get() runs and not when the factory is created. A null from the
 * module method raises a NullPointerException with the message below.
 */
package com.android.yunhu.cloud.cash.module.main.injection.module;

import com.android.yunhu.cloud.cash.module.main.model.MainRepository;
import com.android.yunhu.cloud.cash.module.main.viewmodel.MainViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideMainViewModelFactoryFactory
    implements Factory<MainViewModelFactory> {
  private final MainModule module;

  private final Provider<MainRepository> repositoryProvider;

  public MainModule_ProvideMainViewModelFactoryFactory(
      MainModule module, Provider<MainRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MainViewModelFactory get() {
    // The repository provider is queried on every call. Whether calls share one repository depends
    // on that provider; a DoubleCheck-wrapped provider returns the same instance each time.
    return provideMainViewModelFactory(module, repositoryProvider.get());
  }

  public static MainModule_ProvideMainViewModelFactoryFactory create(
      MainModule module, Provider<MainRepository> repositoryProvider) {
    return new MainModule_ProvideMainViewModelFactoryFactory(module, repositoryProvider);
  }

  public static MainViewModelFactory provideMainViewModelFactory(
      MainModule instance, MainRepository MainRepository) {
    return Preconditions.checkNotNull(
        instance.provideMainViewModelFactory(MainRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
