/*
 * Builds the OrderViewModelFactory from OrderModule using a repository taken from an injected
 * Provider, which makes this the one order factory here that depends on another binding. get()
 * first resolves the repository, then hands it to the module through the static helper.
 */
package com.android.yunhu.cloud.cash.module.order.injection.module;

import com.android.yunhu.cloud.cash.module.order.model.OrderRepository;
import com.android.yunhu.cloud.cash.module.order.viewmodel.OrderViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderModule_ProvideOrderViewModelFactoryFactory implements Factory<OrderViewModelFactory> {
  private final OrderModule module;

  /**
   * Read on every get(), so whether the view model factory sees one shared repository or a new one
   * depends on how this provider scopes it.
   */
  private final Provider<OrderRepository> repositoryProvider;

  public OrderModule_ProvideOrderViewModelFactoryFactory(OrderModule module,
      Provider<OrderRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OrderViewModelFactory get() {
    return provideOrderViewModelFactory(module, repositoryProvider.get());
  }

  public static OrderModule_ProvideOrderViewModelFactoryFactory create(OrderModule module,
      Provider<OrderRepository> repositoryProvider) {
    return new OrderModule_ProvideOrderViewModelFactoryFactory(module, repositoryProvider);
  }

  public static OrderViewModelFactory provideOrderViewModelFactory(OrderModule instance,
      OrderRepository repository) {
    return Preconditions.checkNotNull(instance.provideOrderViewModelFactory(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
