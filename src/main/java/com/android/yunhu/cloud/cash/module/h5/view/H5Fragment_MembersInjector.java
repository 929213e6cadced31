/*
 * Gives an H5Fragment its view-model factory: injectMembers reads the provider captured at
 * construction and delegates to the static setter, which writes the field directly.
 */
package com.android.yunhu.cloud.cash.module.h5.view;

import com.android.yunhu.cloud.cash.module.h5.viewmodel.H5ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class H5Fragment_MembersInjector implements MembersInjector<H5Fragment> {
  private final Provider<H5ViewModelFactory> h5FactoryProvider;

  public H5Fragment_MembersInjector(Provider<H5ViewModelFactory> h5FactoryProvider) {
    this.h5FactoryProvider = h5FactoryProvider;
  }

  public static MembersInjector<H5Fragment> create(
      Provider<H5ViewModelFactory> h5FactoryProvider) {
    return new H5Fragment_MembersInjector(h5FactoryProvider);
  }

  @Override
  public void injectMembers(H5Fragment instance) {
    injectH5Factory(instance, h5FactoryProvider.get());
  }

  public static void injectH5Factory(H5Fragment instance, H5ViewModelFactory h5Factory) {
    // Direct write to the fragment's field, so the field must not be private; calling this again
    // replaces the earlier factory.
    instance.h5Factory = h5Factory;
  }
}
