/*
 * Turns OrderModule's repository method into a Dagger Factory<OrderRepository>, whose get() passes
 * the held module to the static helper.
 */
package com.android.yunhu.cloud.cash.module.order.injection.module;

import com.android.yunhu.cloud.cash.module.order.model.OrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderModule_ProvideOrderRepositoryFactory implements Factory<OrderRepository> {
  private final OrderModule module;

  public OrderModule_ProvideOrderRepositoryFactory(OrderModule module) {
    this.module = module;
  }

  @Override
  public OrderRepository get() {
    return provideOrderRepository(module);
  }

  public static OrderModule_ProvideOrderRepositoryFactory create(OrderModule module) {
    return new OrderModule_ProvideOrderRepositoryFactory(module);
  }

  public static OrderRepository provideOrderRepository(OrderModule instance) {
    // Fails fast with NullPointerException on a null module result; the factory itself stores
    // nothing, so repeated get() calls each invoke the module.
    return Preconditions.checkNotNull(instance.provideOrderRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
