/*
 * Wraps OrderModule's local data source method as a Dagger Factory, so a component can obtain an
 * IOrderLocalDataSource through get() or through the static helper without calling the module
 * directly.
 */
package com.android.yunhu.cloud.cash.module.order.injection.module;

import com.android.yunhu.cloud.cash.module.order.model.source.local.IOrderLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderModule_ProvideOrderLocalDataSourceFactory implements Factory<IOrderLocalDataSource> {
  private final OrderModule module;

  public OrderModule_ProvideOrderLocalDataSourceFactory(OrderModule module) {
    this.module = module;
  }

  @Override
  public IOrderLocalDataSource get() {
    return provideOrderLocalDataSource(module);
  }

  public static OrderModule_ProvideOrderLocalDataSourceFactory create(OrderModule module) {
    return new OrderModule_ProvideOrderLocalDataSourceFactory(module);
  }

  public static IOrderLocalDataSource provideOrderLocalDataSource(OrderModule instance) {
    // Each call reaches the module again, since nothing is cached here; a null result throws
    // NullPointerException instead of being handed on.
    return Preconditions.checkNotNull(instance.provideOrderLocalDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
