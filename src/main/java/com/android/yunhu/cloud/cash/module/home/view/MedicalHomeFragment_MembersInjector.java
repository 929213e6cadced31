/*
 * Sets the view-model factory on a MedicalHomeFragment under Dagger's MembersInjector contract.
 * injectMembers asks the stored provider for a factory on every call and passes it to the static
 * setter, which assigns the fragment's field directly.
 */
package com.android.yunhu.cloud.cash.module.home.view;

import com.android.yunhu.cloud.cash.module.home.viewmodel.HomeViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MedicalHomeFragment_MembersInjector implements MembersInjector<MedicalHomeFragment> {
  private final Provider<HomeViewModelFactory> homeFactoryProvider;

  public MedicalHomeFragment_MembersInjector(Provider<HomeViewModelFactory> homeFactoryProvider) {
    this.homeFactoryProvider = homeFactoryProvider;
  }

  public static MembersInjector<MedicalHomeFragment> create(
      Provider<HomeViewModelFactory> homeFactoryProvider) {
    return new MedicalHomeFragment_MembersInjector(homeFactoryProvider);
  }

  @Override
  public void injectMembers(MedicalHomeFragment instance) {
    injectHomeFactory(instance, homeFactoryProvider.get());
  }

  /**
   * Static, so a factory can be set without an injector instance. The fragment's field must stay
   * visible to this package.
   */
  public static void injectHomeFactory(MedicalHomeFragment instance,
      HomeViewModelFactory homeFactory) {
    instance.homeFactory = homeFactory;
  }
}
