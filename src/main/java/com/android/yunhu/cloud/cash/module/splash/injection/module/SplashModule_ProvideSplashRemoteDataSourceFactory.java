/*
 * Supplies ISplashRemoteDataSource instances to Dagger by calling
 * SplashModule.provideSplashRemoteDataSource on the held module. get() routes through the static
 * provideSplashRemoteDataSource, so a caller holding its own module can use the same path without
 * building a factory.
 */
package com.android.yunhu.cloud.cash.module.splash.injection.module;

import com.android.yunhu.cloud.cash.module.splash.model.source.remote.ISplashRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashModule_ProvideSplashRemoteDataSourceFactory implements Factory<ISplashRemoteDataSource> {
  private final SplashModule module;

  public SplashModule_ProvideSplashRemoteDataSourceFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public ISplashRemoteDataSource get() {
    return provideSplashRemoteDataSource(module);
  }

  public static SplashModule_ProvideSplashRemoteDataSourceFactory create(SplashModule module) {
    return new SplashModule_ProvideSplashRemoteDataSourceFactory(module);
  }

  public static ISplashRemoteDataSource provideSplashRemoteDataSource(SplashModule instance) {
    // A null return from the module becomes a NullPointerException with this message instead of a
    // null dependency.
    return Preconditions.checkNotNull(instance.provideSplashRemoteDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
