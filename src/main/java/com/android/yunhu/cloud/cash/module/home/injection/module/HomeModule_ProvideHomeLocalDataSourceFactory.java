/*
 * Supplies the home local data source by calling the module's provider method on every get(), with
 * no caching of its own.
 */
package com.android.yunhu.cloud.cash.module.home.injection.module;

import com.android.yunhu.cloud.cash.module.home.model.source.local.IHomeLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideHomeLocalDataSourceFactory implements Factory<IHomeLocalDataSource> {
  private final HomeModule module;

  public HomeModule_ProvideHomeLocalDataSourceFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public IHomeLocalDataSource get() {
    return provideHomeLocalDataSource(module);
  }

  public static HomeModule_ProvideHomeLocalDataSourceFactory create(HomeModule module) {
    return new HomeModule_ProvideHomeLocalDataSourceFactory(module);
  }

  public static IHomeLocalDataSource provideHomeLocalDataSource(HomeModule instance) {
    // A null from the module throws NullPointerException with this message instead of reaching the
    // injected field.
    return Preconditions.checkNotNull(instance.provideHomeLocalDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
