/*
 * Builds the business view-model factory from the module and a repository: get() first obtains a
 * repository from the held provider, then passes it to the module method and rejects a null
 * result.
 */
package com.android.yunhu.cloud.cash.module.business.injection.module;

import com.android.yunhu.cloud.cash.module.business.model.BusinessRepository;
import com.android.yunhu.cloud.cash.module.business.viewmodel.BusinessViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BusinessModule_ProvideBusinessViewModelFactoryFactory
    implements Factory<BusinessViewModelFactory> {
  private final BusinessModule module;

  /**
   * Stored as a provider rather than a value, so the repository is looked up at each get(), not
   * when this factory is created.
   */
  private final Provider<BusinessRepository> repositoryProvider;

  public BusinessModule_ProvideBusinessViewModelFactoryFactory(BusinessModule module,
      Provider<BusinessRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BusinessViewModelFactory get() {
    return provideBusinessViewModelFactory(module, repositoryProvider.get());
  }

  public static BusinessModule_ProvideBusinessViewModelFactoryFactory create(BusinessModule module,
      Provider<BusinessRepository> repositoryProvider) {
    return new BusinessModule_ProvideBusinessViewModelFactoryFactory(module, repositoryProvider);
  }

  public static BusinessViewModelFactory provideBusinessViewModelFactory(BusinessModule instance,
      BusinessRepository repository) {
    // When the component wraps both providers in DoubleCheck, the repository passed here is
    // created once and shared.
    return Preconditions.checkNotNull(
        instance.provideBusinessViewModelFactory(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
