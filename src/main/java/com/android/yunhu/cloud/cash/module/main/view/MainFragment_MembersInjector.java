/*
 * Injects a MainViewModelFactory into MainFragment's mainFactory field. It either pulls the
 * factory from a held provider in injectMembers or takes one directly through the static
 * injectMainFactory. Calling it again replaces whatever factory the fragment held before.
 */
package com.android.yunhu.cloud.cash.module.main.view;

import com.android.yunhu.cloud.cash.module.main.viewmodel.MainViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<MainViewModelFactory> mainFactoryProvider;

  public MainFragment_MembersInjector(Provider<MainViewModelFactory> mainFactoryProvider) {
    this.mainFactoryProvider = mainFactoryProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<MainViewModelFactory> mainFactoryProvider) {
    return new MainFragment_MembersInjector(mainFactoryProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    injectMainFactory(instance, mainFactoryProvider.get());
  }

  public static void injectMainFactory(MainFragment instance, MainViewModelFactory mainFactory) {
    instance.mainFactory = mainFactory;
  }
}
