/*
 * Injects a ReceptViewModelFactory into the receptFactory field of an existing
 * ReceptSuccessFragment, in the same way as the activity and waiting-fragment injectors, so all
 * three screens can be fed from one provider.
 */
package com.android.yunhu.cloud.cash.module.recept.view;

import com.android.yunhu.cloud.cash.module.recept.viewmodel.ReceptViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceptSuccessFragment_MembersInjector
    implements MembersInjector<ReceptSuccessFragment> {
  private final Provider<ReceptViewModelFactory> receptFactoryProvider;

  public ReceptSuccessFragment_MembersInjector(
      Provider<ReceptViewModelFactory> receptFactoryProvider) {
    this.receptFactoryProvider = receptFactoryProvider;
  }

  public static MembersInjector<ReceptSuccessFragment> create(
      Provider<ReceptViewModelFactory> receptFactoryProvider) {
    return new ReceptSuccessFragment_MembersInjector(receptFactoryProvider);
  }

  @Override
  public void injectMembers(ReceptSuccessFragment instance) {
    injectReceptFactory(instance, receptFactoryProvider.get());
  }

  /**
   * Writes the field directly, so receptFactory must stay reachable from this package; a null
   * argument is stored as it is.
   */
  public static void injectReceptFactory(ReceptSuccessFragment instance,
      ReceptViewModelFactory receptFactory) {
    instance.receptFactory = receptFactory;
  }
}
