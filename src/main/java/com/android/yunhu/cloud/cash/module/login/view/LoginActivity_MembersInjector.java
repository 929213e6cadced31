/*
 * Sets a LoginActivity's loginFactory field, either from the stored provider via injectMembers or
 * directly through the static injectLoginFactory that the component calls.
 */
package com.android.yunhu.cloud.cash.module.login.view;

import com.android.yunhu.cloud.cash.module.login.viewmodel.LoginViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginViewModelFactory> loginFactoryProvider;

  public LoginActivity_MembersInjector(Provider<LoginViewModelFactory> loginFactoryProvider) {
    this.loginFactoryProvider = loginFactoryProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginViewModelFactory> loginFactoryProvider) {
    return new LoginActivity_MembersInjector(loginFactoryProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Reads the provider on each call; if it is the component's DoubleCheck provider, every call
    // gets the same factory.
    injectLoginFactory(instance, loginFactoryProvider.get());
  }

  public static void injectLoginFactory(
      LoginActivity instance, LoginViewModelFactory loginFactory) {
    // No null check: a null factory is stored as is and replaces any earlier value.
    instance.loginFactory = loginFactory;
  }
}
