/*
 * Adapts MainModule.provideMainRemoteDataSource to Dagger's Factory interface. Each get() invokes
 * the module method anew, with no caching here, so a single shared instance depends on the caller
 * wrapping this factory. A null return from the module is turned into a NullPointerException with
 * the message below.
 */
package com.android.yunhu.cloud.cash.module.main.injection.module;

import com.android.yunhu.cloud.cash.module.main.model.source.remote.IMainRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideMainRemoteDataSourceFactory
    implements Factory<IMainRemoteDataSource> {
  private final MainModule module;

  public MainModule_ProvideMainRemoteDataSourceFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public IMainRemoteDataSource get() {
    return provideMainRemoteDataSource(module);
  }

  public static MainModule_ProvideMainRemoteDataSourceFactory create(MainModule module) {
    return new MainModule_ProvideMainRemoteDataSourceFactory(module);
  }

  /**
   * This is the static entry point used by get(), and it is also callable directly with any module
   * instance.
   */
  public static IMainRemoteDataSource provideMainRemoteDataSource(MainModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMainRemoteDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
