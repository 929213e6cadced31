/*
 * Exposes OrderModule's remote data source method as a Dagger Factory; get() delegates to the
 * static helper, which a component can also call directly with a module instance.
 */
package com.android.yunhu.cloud.cash.module.order.injection.module;

import com.android.yunhu.cloud.cash.module.order.model.source.remote.IOrderRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderModule_ProvideOrderRemoteDataSourceFactory implements Factory<IOrderRemoteDataSource> {
  private final OrderModule module;

  public OrderModule_ProvideOrderRemoteDataSourceFactory(OrderModule module) {
    this.module = module;
  }

  @Override
  public IOrderRemoteDataSource get() {
    return provideOrderRemoteDataSource(module);
  }

  public static OrderModule_ProvideOrderRemoteDataSourceFactory create(OrderModule module) {
    return new OrderModule_ProvideOrderRemoteDataSourceFactory(module);
  }

  public static IOrderRemoteDataSource provideOrderRemoteDataSource(OrderModule instance) {
    // No instance is kept between calls, so each get() runs the module method again; a null return
    // throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.provideOrderRemoteDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
