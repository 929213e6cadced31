/*
 * Supplies ISplashLocalDataSource instances to Dagger by delegating to
 * SplashModule.provideSplashLocalDataSource and rejecting a null result. Build it with the
 * constructor or create(); get() and the static provideSplashLocalDataSource run the same null
 * check.
 */
package com.android.yunhu.cloud.cash.module.splash.injection.module;

import com.android.yunhu.cloud.cash.module.splash.model.source.local.ISplashLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashModule_ProvideSplashLocalDataSourceFactory implements Factory<ISplashLocalDataSource> {
  private final SplashModule module;

  public SplashModule_ProvideSplashLocalDataSourceFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public ISplashLocalDataSource get() {
    // No instance is cached here, so each get() calls the module method again.
    return provideSplashLocalDataSource(module);
  }

  public static SplashModule_ProvideSplashLocalDataSourceFactory create(SplashModule module) {
    return new SplashModule_ProvideSplashLocalDataSourceFactory(module);
  }

  public static ISplashLocalDataSource provideSplashLocalDataSource(SplashModule instance) {
    return Preconditions.checkNotNull(instance.provideSplashLocalDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
