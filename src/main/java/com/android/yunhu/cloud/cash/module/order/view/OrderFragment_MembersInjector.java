/*
 * Does the same job as the activity injector, but for OrderFragment: injectMembers pulls an
 * OrderViewModelFactory from its provider and stores it in the fragment's orderFactory field.
 */
package com.android.yunhu.cloud.cash.module.order.view;

import com.android.yunhu.cloud.cash.module.order.viewmodel.OrderViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderFragment_MembersInjector implements MembersInjector<OrderFragment> {
  private final Provider<OrderViewModelFactory> orderFactoryProvider;

  public OrderFragment_MembersInjector(Provider<OrderViewModelFactory> orderFactoryProvider) {
    this.orderFactoryProvider = orderFactoryProvider;
  }

  public static MembersInjector<OrderFragment> create(
      Provider<OrderViewModelFactory> orderFactoryProvider) {
    return new OrderFragment_MembersInjector(orderFactoryProvider);
  }

  @Override
  public void injectMembers(OrderFragment instance) {
    injectOrderFactory(instance, orderFactoryProvider.get());
  }

  public static void injectOrderFactory(OrderFragment instance,
      OrderViewModelFactory orderFactory) {
    // This is a direct assignment with no null check, so the field must be visible to this
    // package, and a later injection overwrites it.
    instance.orderFactory = orderFactory;
  }
}
