/*
 * Builds a ReceptViewModelFactory from a ReceptRepository. get first pulls a repository from the
 * supplied provider, then passes it to ReceptModule.provideReceptViewModelFactory, whose result
 * must not be null. The repository is resolved at each get, so the caching of the repository
 * provider decides whether factories share one repository.
 */
package com.android.yunhu.cloud.cash.module.recept.injection.module;

import com.android.yunhu.cloud.cash.module.recept.model.ReceptRepository;
import com.android.yunhu.cloud.cash.module.recept.viewmodel.ReceptViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReceptModule_ProvideReceptViewModelFactoryFactory
    implements Factory<ReceptViewModelFactory> {
  private final ReceptModule module;

  /**
   * Source of the repository dependency; it is read only inside get, never at construction.
   */
  private final Provider<ReceptRepository> repositoryProvider;

  public ReceptModule_ProvideReceptViewModelFactoryFactory(ReceptModule module,
      Provider<ReceptRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReceptViewModelFactory get() {
    return provideReceptViewModelFactory(module, repositoryProvider.get());
  }

  public static ReceptModule_ProvideReceptViewModelFactoryFactory create(ReceptModule module,
      Provider<ReceptRepository> repositoryProvider) {
    return new ReceptModule_ProvideReceptViewModelFactoryFactory(module, repositoryProvider);
  }

  /**
   * The static form lets a caller pass a repository it has already obtained.
   */
  public static ReceptViewModelFactory provideReceptViewModelFactory(ReceptModule instance,
      ReceptRepository repository) {
    return Preconditions.checkNotNull(instance.provideReceptViewModelFactory(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
