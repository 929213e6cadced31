/*
 * Exposes LoginModule.provideLoginRemoteDataSource through Dagger's Factory interface, for the
 * component to wrap in DoubleCheck.
 */
package com.android.yunhu.cloud.cash.module.login.injection.module;

import com.android.yunhu.cloud.cash.module.login.model.source.remote.ILoginRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideLoginRemoteDataSourceFactory
    implements Factory<ILoginRemoteDataSource> {
  private final LoginModule module;

  public LoginModule_ProvideLoginRemoteDataSourceFactory(LoginModule module) {
    this.module = module;
  }

  /**
   * Each get reaches the module again; reuse of one remote source depends on the component's
   * DoubleCheck wrapper.
   */
  @Override
  public ILoginRemoteDataSource get() {
    return provideLoginRemoteDataSource(module);
  }

  public static LoginModule_ProvideLoginRemoteDataSourceFactory create(LoginModule module) {
    return new LoginModule_ProvideLoginRemoteDataSourceFactory(module);
  }

  public static ILoginRemoteDataSource provideLoginRemoteDataSource(LoginModule instance) {
    // A null return from the module becomes a NullPointerException carrying this message, instead
    // of an empty field in a repository later.
    return Preconditions.checkNotNull(
        instance.provideLoginRemoteDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
