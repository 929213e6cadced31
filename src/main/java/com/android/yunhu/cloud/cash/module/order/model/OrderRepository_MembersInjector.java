/*
 * Fills an already constructed OrderRepository's two data source fields, one remote and one local,
 * from providers. injectMembers draws from both providers in turn, while the static inject methods
 * let a component set each field with a value it already holds. The fields are written directly
 * from this class, so in OrderRepository they cannot be private and must be reachable from this
 * package.
 */
package com.android.yunhu.cloud.cash.module.order.model;

import com.android.yunhu.cloud.cash.module.order.model.source.local.IOrderLocalDataSource;
import com.android.yunhu.cloud.cash.module.order.model.source.remote.IOrderRemoteDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderRepository_MembersInjector implements MembersInjector<OrderRepository> {
  private final Provider<IOrderRemoteDataSource> orderRemoteDataSourceProvider;

  private final Provider<IOrderLocalDataSource> orderLocalDataSourceProvider;

  public OrderRepository_MembersInjector(
      Provider<IOrderRemoteDataSource> orderRemoteDataSourceProvider,
      Provider<IOrderLocalDataSource> orderLocalDataSourceProvider) {
    this.orderRemoteDataSourceProvider = orderRemoteDataSourceProvider;
    this.orderLocalDataSourceProvider = orderLocalDataSourceProvider;
  }

  public static MembersInjector<OrderRepository> create(
      Provider<IOrderRemoteDataSource> orderRemoteDataSourceProvider,
      Provider<IOrderLocalDataSource> orderLocalDataSourceProvider) {
    return new OrderRepository_MembersInjector(
        orderRemoteDataSourceProvider, orderLocalDataSourceProvider);
  }

  @Override
  public void injectMembers(OrderRepository instance) {
    // Remote is set before local; each call asks both providers again and overwrites whatever the
    // fields held, with no null check on the values.
    injectOrderRemoteDataSource(instance, orderRemoteDataSourceProvider.get());
    injectOrderLocalDataSource(instance, orderLocalDataSourceProvider.get());
  }

  public static void injectOrderRemoteDataSource(OrderRepository instance,
      IOrderRemoteDataSource orderRemoteDataSource) {
    instance.orderRemoteDataSource = orderRemoteDataSource;
  }

  public static void injectOrderLocalDataSource(OrderRepository instance,
      IOrderLocalDataSource orderLocalDataSource) {
    instance.orderLocalDataSource = orderLocalDataSource;
  }
}
