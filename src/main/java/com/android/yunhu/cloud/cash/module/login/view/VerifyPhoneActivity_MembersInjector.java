/*
 * Injects the loginFactory field of a VerifyPhoneActivity, from the held provider through
 * injectMembers or from an explicit value through the static injectLoginFactory used by the
 * component.
 */
package com.android.yunhu.cloud.cash.module.login.view;

import com.android.yunhu.cloud.cash.module.login.viewmodel.LoginViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyPhoneActivity_MembersInjector implements MembersInjector<VerifyPhoneActivity> {
  private final Provider<LoginViewModelFactory> loginFactoryProvider;

  public VerifyPhoneActivity_MembersInjector(Provider<LoginViewModelFactory> loginFactoryProvider) {
    this.loginFactoryProvider = loginFactoryProvider;
  }

  public static MembersInjector<VerifyPhoneActivity> create(Provider<LoginViewModelFactory> loginFactoryProvider) {
    return new VerifyPhoneActivity_MembersInjector(loginFactoryProvider);
  }

  /**
   * Each call fetches from the provider once; a caching provider makes repeated injections receive
   * one factory.
   */
  @Override
  public void injectMembers(VerifyPhoneActivity instance) {
    injectLoginFactory(instance, loginFactoryProvider.get());
  }

  /**
   * Plain field write with no check, so it overwrites a prior factory and accepts null.
   */
  public static void injectLoginFactory(VerifyPhoneActivity instance, LoginViewModelFactory loginFactory) {
    instance.loginFactory = loginFactory;
  }
}
