/*
 * Turns the module's remote data-source method into a Factory whose get() forwards to the static
 * provideBusinessRemoteDataSource.
 */
package com.android.yunhu.cloud.cash.module.business.injection.module;

import com.android.yunhu.cloud.cash.module.business.model.source.remote.IBusinessRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusinessModule_ProvideBusinessRemoteDataSourceFactory
    implements Factory<IBusinessRemoteDataSource> {
  /**
   * Held for the factory's lifetime; a null module fails only when get() is called, because create
   * makes no check.
   */
  private final BusinessModule module;

  public BusinessModule_ProvideBusinessRemoteDataSourceFactory(BusinessModule module) {
    this.module = module;
  }

  @Override
  public IBusinessRemoteDataSource get() {
    return provideBusinessRemoteDataSource(module);
  }

  public static BusinessModule_ProvideBusinessRemoteDataSourceFactory create(
      BusinessModule module) {
    return new BusinessModule_ProvideBusinessRemoteDataSourceFactory(module);
  }

  public static IBusinessRemoteDataSource provideBusinessRemoteDataSource(BusinessModule instance) {
    // Throws NullPointerException with this message if the module returns null, so get() never
    // hands back null.
    return Preconditions.checkNotNull(
        instance.provideBusinessRemoteDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
