/*
 * Assigns the ReceptViewModelFactory field of a ReceptActivity that already exists, taking the
 * value from a provider at injection time.
 */
package com.android.yunhu.cloud.cash.module.recept.view;

import com.android.yunhu.cloud.cash.module.recept.viewmodel.ReceptViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceptActivity_MembersInjector
    implements MembersInjector<ReceptActivity> {
  private final Provider<ReceptViewModelFactory> receptFactoryProvider;

  public ReceptActivity_MembersInjector(
      Provider<ReceptViewModelFactory> receptFactoryProvider) {
    this.receptFactoryProvider = receptFactoryProvider;
  }

  public static MembersInjector<ReceptActivity> create(
      Provider<ReceptViewModelFactory> receptFactoryProvider) {
    return new ReceptActivity_MembersInjector(receptFactoryProvider);
  }

  /**
   * Reads the provider on every call, so the activity gets whatever instance the provider yields
   * at that moment; a shared instance depends on how that provider caches.
   */
  @Override
  public void injectMembers(ReceptActivity instance) {
    injectReceptFactory(instance, receptFactoryProvider.get());
  }

  public static void injectReceptFactory(ReceptActivity instance,
      ReceptViewModelFactory receptFactory) {
    instance.receptFactory = receptFactory;
  }
}
