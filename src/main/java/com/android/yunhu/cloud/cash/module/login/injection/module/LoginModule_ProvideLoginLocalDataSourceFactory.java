/*
 * Adapts LoginModule.provideLoginLocalDataSource to Dagger's Factory interface so the component
 * can wrap it in a caching provider.
 */
package com.android.yunhu.cloud.cash.module.login.injection.module;

import com.android.yunhu.cloud.cash.module.login.model.source.local.ILoginLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideLoginLocalDataSourceFactory
    implements Factory<ILoginLocalDataSource> {
  private final LoginModule module;

  public LoginModule_ProvideLoginLocalDataSourceFactory(LoginModule module) {
    this.module = module;
  }

  /**
   * Calls the module on every get; any caching comes from the DoubleCheck wrapper the component
   * puts around this factory.
   */
  @Override
  public ILoginLocalDataSource get() {
    return provideLoginLocalDataSource(module);
  }

  public static LoginModule_ProvideLoginLocalDataSourceFactory create(LoginModule module) {
    return new LoginModule_ProvideLoginLocalDataSourceFactory(module);
  }

  public static ILoginLocalDataSource provideLoginLocalDataSource(LoginModule instance) {
    // Throws NullPointerException with this message if the module returns null, so a null local
    // source is never handed out.
    return Preconditions.checkNotNull(
        instance.provideLoginLocalDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
