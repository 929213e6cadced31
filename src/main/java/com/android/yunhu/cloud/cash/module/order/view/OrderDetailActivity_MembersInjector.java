/*
 * Sets the orderFactory field of an OrderDetailActivity from a Provider<OrderViewModelFactory>,
 * either through injectMembers or by a component calling the static injectOrderFactory with a
 * factory in hand.
 */
package com.android.yunhu.cloud.cash.module.order.view;

import com.android.yunhu.cloud.cash.module.order.viewmodel.OrderViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailActivity_MembersInjector implements MembersInjector<OrderDetailActivity> {
  private final Provider<OrderViewModelFactory> orderFactoryProvider;

  public OrderDetailActivity_MembersInjector(Provider<OrderViewModelFactory> orderFactoryProvider) {
    this.orderFactoryProvider = orderFactoryProvider;
  }

  public static MembersInjector<OrderDetailActivity> create(
      Provider<OrderViewModelFactory> orderFactoryProvider) {
    return new OrderDetailActivity_MembersInjector(orderFactoryProvider);
  }

  @Override
  public void injectMembers(OrderDetailActivity instance) {
    // The provider is consulted on each injection, and because the field is assigned directly it
    // cannot be private in the activity.
    injectOrderFactory(instance, orderFactoryProvider.get());
  }

  public static void injectOrderFactory(OrderDetailActivity instance,
      OrderViewModelFactory orderFactory) {
    instance.orderFactory = orderFactory;
  }
}
