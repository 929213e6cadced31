/*
 * Injects a PaySuccessActivity's view-model factory: injectMembers queries the provider given to
 * create or the constructor and passes the result through the static setter, which other code may
 * also call with its own factory.
 */
package com.android.yunhu.cloud.cash.module.h5.view;

import com.android.yunhu.cloud.cash.module.h5.viewmodel.H5ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaySuccessActivity_MembersInjector implements MembersInjector<PaySuccessActivity> {
  private final Provider<H5ViewModelFactory> h5FactoryProvider;

  public PaySuccessActivity_MembersInjector(Provider<H5ViewModelFactory> h5FactoryProvider) {
    this.h5FactoryProvider = h5FactoryProvider;
  }

  public static MembersInjector<PaySuccessActivity> create(
      Provider<H5ViewModelFactory> h5FactoryProvider) {
    return new PaySuccessActivity_MembersInjector(h5FactoryProvider);
  }

  @Override
  public void injectMembers(PaySuccessActivity instance) {
    injectH5Factory(instance, h5FactoryProvider.get());
  }

  public static void injectH5Factory(PaySuccessActivity instance, H5ViewModelFactory h5Factory) {
    // No null check; a null argument leaves the field null.
    instance.h5Factory = h5Factory;
  }
}
