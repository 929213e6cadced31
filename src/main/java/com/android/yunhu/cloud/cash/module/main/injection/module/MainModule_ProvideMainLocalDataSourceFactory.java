/*
 * Adapts MainModule.provideMainLocalDataSource to Dagger's Factory interface. Each get() calls the
 * module method again, so any reuse of the result has to come from a wrapping provider such as
 * DoubleCheck. A null result is rejected with a NullPointerException carrying the message below.
 */
package com.android.yunhu.cloud.cash.module.main.injection.module;

import com.android.yunhu.cloud.cash.module.main.model.source.local.IMainLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideMainLocalDataSourceFactory
    implements Factory<IMainLocalDataSource> {
  private final MainModule module;

  public MainModule_ProvideMainLocalDataSourceFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public IMainLocalDataSource get() {
    return provideMainLocalDataSource(module);
  }

  public static MainModule_ProvideMainLocalDataSourceFactory create(MainModule module) {
    return new MainModule_ProvideMainLocalDataSourceFactory(module);
  }

  /**
   * This is static so that a caller that already holds the module can get a null-checked value
   * without creating a factory object.
   */
  public static IMainLocalDataSource provideMainLocalDataSource(MainModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMainLocalDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
