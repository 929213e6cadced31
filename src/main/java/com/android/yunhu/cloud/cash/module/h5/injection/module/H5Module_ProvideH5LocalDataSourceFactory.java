/*
 * Supplies an IH5LocalDataSource by calling provideH5LocalDataSource on the held H5Module each
 * time get() runs. Any caching comes from a wrapper such as the DoubleCheck in DaggerH5Component.
 */
package com.android.yunhu.cloud.cash.module.h5.injection.module;

import com.android.yunhu.cloud.cash.module.h5.model.source.local.IH5LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class H5Module_ProvideH5LocalDataSourceFactory implements Factory<IH5LocalDataSource> {
  private final H5Module module;

  public H5Module_ProvideH5LocalDataSourceFactory(H5Module module) {
    this.module = module;
  }

  @Override
  public IH5LocalDataSource get() {
    return provideH5LocalDataSource(module);
  }

  public static H5Module_ProvideH5LocalDataSourceFactory create(H5Module module) {
    return new H5Module_ProvideH5LocalDataSourceFactory(module);
  }

  public static IH5LocalDataSource provideH5LocalDataSource(H5Module instance) {
    // If the module returns null, this throws a NullPointerException with this message, so callers
    // never receive null.
    return Preconditions.checkNotNull(
        instance.provideH5LocalDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
