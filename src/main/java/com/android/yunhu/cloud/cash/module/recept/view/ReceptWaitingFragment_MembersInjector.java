/*
 * Sets the receptFactory field on a ReceptWaitingFragment from a ReceptViewModelFactory provider;
 * the fragment is created elsewhere, and only its field is filled here.
 */
package com.android.yunhu.cloud.cash.module.recept.view;

import com.android.yunhu.cloud.cash.module.recept.viewmodel.ReceptViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceptWaitingFragment_MembersInjector
    implements MembersInjector<ReceptWaitingFragment> {
  private final Provider<ReceptViewModelFactory> receptFactoryProvider;

  public ReceptWaitingFragment_MembersInjector(
      Provider<ReceptViewModelFactory> receptFactoryProvider) {
    this.receptFactoryProvider = receptFactoryProvider;
  }

  public static MembersInjector<ReceptWaitingFragment> create(
      Provider<ReceptViewModelFactory> receptFactoryProvider) {
    return new ReceptWaitingFragment_MembersInjector(receptFactoryProvider);
  }

  /**
   * Calls get once per injection; with a caching provider, this fragment receives the same factory
   * as the other screens, and otherwise it gets whatever the provider returns.
   */
  @Override
  public void injectMembers(ReceptWaitingFragment instance) {
    injectReceptFactory(instance, receptFactoryProvider.get());
  }

  public static void injectReceptFactory(ReceptWaitingFragment instance,
      ReceptViewModelFactory receptFactory) {
    instance.receptFactory = receptFactory;
  }
}
