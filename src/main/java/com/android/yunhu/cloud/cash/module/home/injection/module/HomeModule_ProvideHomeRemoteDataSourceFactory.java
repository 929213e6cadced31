/*
 * Produces the home remote data source on demand: get() passes the stored module to the static
 * method, which asks the module again each time.
 */
package com.android.yunhu.cloud.cash.module.home.injection.module;

import com.android.yunhu.cloud.cash.module.home.model.source.remote.IHomeRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideHomeRemoteDataSourceFactory implements Factory<IHomeRemoteDataSource> {
  private final HomeModule module;

  public HomeModule_ProvideHomeRemoteDataSourceFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public IHomeRemoteDataSource get() {
    return provideHomeRemoteDataSource(module);
  }

  public static HomeModule_ProvideHomeRemoteDataSourceFactory create(HomeModule module) {
    return new HomeModule_ProvideHomeRemoteDataSourceFactory(module);
  }

  public static IHomeRemoteDataSource provideHomeRemoteDataSource(HomeModule instance) {
    // Fails fast with NullPointerException if the module returns null, since the binding is not
    // marked nullable.
    return Preconditions.checkNotNull(instance.provideHomeRemoteDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
