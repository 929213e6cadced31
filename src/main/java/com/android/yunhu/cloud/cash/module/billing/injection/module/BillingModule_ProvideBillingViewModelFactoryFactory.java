/*
 * Creates a BillingViewModelFactory by first getting a repository from the given provider and then
 * passing it to the module's provideBillingViewModelFactory. Each get() repeats both steps, so
 * whether the repository and factory are shared depends on the providers supplied, such as the
 * cached ones in the billing component.
 */
package com.android.yunhu.cloud.cash.module.billing.injection.module;

import com.android.yunhu.cloud.cash.module.billing.model.BillingRepository;
import com.android.yunhu.cloud.cash.module.billing.viewmodel.BillingViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillingModule_ProvideBillingViewModelFactoryFactory implements Factory<BillingViewModelFactory> {
  private final BillingModule module;

  private final Provider<BillingRepository> repositoryProvider;

  public BillingModule_ProvideBillingViewModelFactoryFactory(BillingModule module,
      Provider<BillingRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BillingViewModelFactory get() {
    // The repository is fetched before the module is called, so if the repository provider throws,
    // no factory is built.
    return provideBillingViewModelFactory(module, repositoryProvider.get());
  }

  public static BillingModule_ProvideBillingViewModelFactoryFactory create(BillingModule module,
      Provider<BillingRepository> repositoryProvider) {
    return new BillingModule_ProvideBillingViewModelFactoryFactory(module, repositoryProvider);
  }

  public static BillingViewModelFactory provideBillingViewModelFactory(BillingModule instance,
      BillingRepository repository) {
    // A null factory from the module stops here with a NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideBillingViewModelFactory(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
