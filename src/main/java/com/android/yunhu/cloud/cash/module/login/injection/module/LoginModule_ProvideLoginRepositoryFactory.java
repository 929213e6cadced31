/*
 * Turns LoginModule.provideLoginRepository into a Factory that the component wraps for
 * single-instance reuse.
 */
package com.android.yunhu.cloud.cash.module.login.injection.module;

import com.android.yunhu.cloud.cash.module.login.model.LoginRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideLoginRepositoryFactory implements Factory<LoginRepository> {
  private final LoginModule module;

  public LoginModule_ProvideLoginRepositoryFactory(LoginModule module) {
    this.module = module;
  }

  /**
   * No caching here; every call asks the module for a repository.
   */
  @Override
  public LoginRepository get() {
    return provideLoginRepository(module);
  }

  public static LoginModule_ProvideLoginRepositoryFactory create(LoginModule module) {
    return new LoginModule_ProvideLoginRepositoryFactory(module);
  }

  public static LoginRepository provideLoginRepository(LoginModule instance) {
    // Fails with NullPointerException and this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideLoginRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
