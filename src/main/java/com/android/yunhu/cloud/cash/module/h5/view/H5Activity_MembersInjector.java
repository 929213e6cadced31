/*
 * Assigns an H5ViewModelFactory taken from the stored provider to an H5Activity's factory field,
 * through the static setter that injectMembers calls once per injection.
 */
package com.android.yunhu.cloud.cash.module.h5.view;

import com.android.yunhu.cloud.cash.module.h5.viewmodel.H5ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class H5Activity_MembersInjector implements MembersInjector<H5Activity> {
  private final Provider<H5ViewModelFactory> h5FactoryProvider;

  public H5Activity_MembersInjector(Provider<H5ViewModelFactory> h5FactoryProvider) {
    this.h5FactoryProvider = h5FactoryProvider;
  }

  public static MembersInjector<H5Activity> create(Provider<H5ViewModelFactory> h5FactoryProvider) {
    return new H5Activity_MembersInjector(h5FactoryProvider);
  }

  @Override
  public void injectMembers(H5Activity instance) {
    // A fresh get() per injection; whether activities share one factory is decided by the
    // provider.
    injectH5Factory(instance, h5FactoryProvider.get());
  }

  public static void injectH5Factory(H5Activity instance, H5ViewModelFactory h5Factory) {
    instance.h5Factory = h5Factory;
  }
}
