/*
 * Sets the view-model factory on a HomeFragment under Dagger's MembersInjector contract.
 * injectMembers asks the stored provider for a factory on every call and hands it to the static
 * setter, which writes the fragment's field directly.
 */
package com.android.yunhu.cloud.cash.module.home.view;

import com.android.yunhu.cloud.cash.module.home.viewmodel.HomeViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomeViewModelFactory> homeFactoryProvider;

  public HomeFragment_MembersInjector(Provider<HomeViewModelFactory> homeFactoryProvider) {
    this.homeFactoryProvider = homeFactoryProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomeViewModelFactory> homeFactoryProvider) {
    return new HomeFragment_MembersInjector(homeFactoryProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectHomeFactory(instance, homeFactoryProvider.get());
  }

  /**
   * Static, so a factory can be set without building an injector. The fragment's field must stay
   * visible to this package.
   */
  public static void injectHomeFactory(HomeFragment instance, HomeViewModelFactory homeFactory) {
    instance.homeFactory = homeFactory;
  }
}
