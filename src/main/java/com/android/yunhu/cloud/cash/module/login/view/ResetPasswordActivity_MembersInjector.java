/*
 * Writes the loginFactory field of a ResetPasswordActivity, using the stored provider in
 * injectMembers or a value passed to the static setter, which the component uses.
 */
package com.android.yunhu.cloud.cash.module.login.view;

import com.android.yunhu.cloud.cash.module.login.viewmodel.LoginViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordActivity_MembersInjector
    implements MembersInjector<ResetPasswordActivity> {
  private final Provider<LoginViewModelFactory> loginFactoryProvider;

  public ResetPasswordActivity_MembersInjector(
      Provider<LoginViewModelFactory> loginFactoryProvider) {
    this.loginFactoryProvider = loginFactoryProvider;
  }

  public static MembersInjector<ResetPasswordActivity> create(
      Provider<LoginViewModelFactory> loginFactoryProvider) {
    return new ResetPasswordActivity_MembersInjector(loginFactoryProvider);
  }

  /**
   * One provider get per injection; the value is whatever that provider yields, so sharing depends
   * on the provider passed to create.
   */
  @Override
  public void injectMembers(ResetPasswordActivity instance) {
    injectLoginFactory(instance, loginFactoryProvider.get());
  }

  public static void injectLoginFactory(
      ResetPasswordActivity instance, LoginViewModelFactory loginFactory) {
    // The field must be non-private in this package for direct assignment; a null argument is
    // written unchanged.
    instance.loginFactory = loginFactory;
  }
}
