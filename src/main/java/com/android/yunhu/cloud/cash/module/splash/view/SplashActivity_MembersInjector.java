/*
 * Sets the splashFactory field of a SplashActivity from a Dagger provider. injectMembers takes one
 * SplashViewModelFactory from splashFactoryProvider and hands it to injectSplashFactory, which
 * writes the field directly, so that field must stay accessible from this package; nothing here
 * checks for null.
 */
package com.android.yunhu.cloud.cash.module.splash.view;

import com.android.yunhu.cloud.cash.module.splash.viewmodel.SplashViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashViewModelFactory> splashFactoryProvider;

  public SplashActivity_MembersInjector(
      Provider<SplashViewModelFactory> splashFactoryProvider) {
    this.splashFactoryProvider = splashFactoryProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashViewModelFactory> splashFactoryProvider) {
    return new SplashActivity_MembersInjector(splashFactoryProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectSplashFactory(instance, splashFactoryProvider.get());
  }

  public static void injectSplashFactory(SplashActivity instance,
      SplashViewModelFactory splashFactory) {
    instance.splashFactory = splashFactory;
  }
}
