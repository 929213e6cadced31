/*
 * Produces a LoginViewModelFactory by passing a LoginRepository, taken from the supplied provider,
 * into LoginModule.provideLoginViewModelFactory, and rejects a null result.
 */
package com.android.yunhu.cloud.cash.module.login.injection.module;

import com.android.yunhu.cloud.cash.module.login.model.LoginRepository;
import com.android.yunhu.cloud.cash.module.login.viewmodel.LoginViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginViewModelFactoryFactory
    implements Factory<LoginViewModelFactory> {
  private final LoginModule module;

  /**
   * Held as a provider so that the repository is fetched only when get runs; in the component it
   * is the DoubleCheck provider, so each call sees the same repository.
   */
  private final Provider<LoginRepository> repositoryProvider;

  public LoginModule_ProvideLoginViewModelFactoryFactory(
      LoginModule module, Provider<LoginRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginViewModelFactory get() {
    return provideLoginViewModelFactory(module, repositoryProvider.get());
  }

  public static LoginModule_ProvideLoginViewModelFactoryFactory create(
      LoginModule module, Provider<LoginRepository> repositoryProvider) {
    return new LoginModule_ProvideLoginViewModelFactoryFactory(module, repositoryProvider);
  }

  /**
   * Static form that takes an already-obtained repository; a null return from the module throws
   * NullPointerException with the given message.
   */
  public static LoginViewModelFactory provideLoginViewModelFactory(
      LoginModule instance, LoginRepository repository) {
    return Preconditions.checkNotNull(
        instance.provideLoginViewModelFactory(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
