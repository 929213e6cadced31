/*
 * Makes an H5ViewModelFactory by first asking the repository provider for an H5Repository and then
 * passing it to provideH5ViewModelFactory on the held H5Module. In DaggerH5Component that provider
 * is the cached one, so every factory built there receives the same repository.
 */
package com.android.yunhu.cloud.cash.module.h5.injection.module;

import com.android.yunhu.cloud.cash.module.h5.model.H5Repository;
import com.android.yunhu.cloud.cash.module.h5.viewmodel.H5ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class H5Module_ProvideH5ViewModelFactoryFactory implements Factory<H5ViewModelFactory> {
  private final H5Module module;

  private final Provider<H5Repository> repositoryProvider;

  public H5Module_ProvideH5ViewModelFactoryFactory(
      H5Module module, Provider<H5Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public H5ViewModelFactory get() {
    // The repository is fetched on every get(), before the module method runs. A failure in the
    // repository provider therefore stops the factory from being made.
    return provideH5ViewModelFactory(module, repositoryProvider.get());
  }

  public static H5Module_ProvideH5ViewModelFactoryFactory create(
      H5Module module, Provider<H5Repository> repositoryProvider) {
    return new H5Module_ProvideH5ViewModelFactoryFactory(module, repositoryProvider);
  }

  public static H5ViewModelFactory provideH5ViewModelFactory(
      H5Module instance, H5Repository repository) {
    // If the module returns null, this throws a NullPointerException with the given message, so no
    // null factory reaches the screens.
    return Preconditions.checkNotNull(
        instance.provideH5ViewModelFactory(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
