/*
 * Produces an IH5RemoteDataSource by delegating get() to the held H5Module's
 * provideH5RemoteDataSource on every call. The static method lets the same null-checked call be
 * made without creating a factory.
 */
package com.android.yunhu.cloud.cash.module.h5.injection.module;

import com.android.yunhu.cloud.cash.module.h5.model.source.remote.IH5RemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class H5Module_ProvideH5RemoteDataSourceFactory
    implements Factory<IH5RemoteDataSource> {
  private final H5Module module;

  public H5Module_ProvideH5RemoteDataSourceFactory(H5Module module) {
    this.module = module;
  }

  @Override
  public IH5RemoteDataSource get() {
    return provideH5RemoteDataSource(module);
  }

  public static H5Module_ProvideH5RemoteDataSourceFactory create(H5Module module) {
    return new H5Module_ProvideH5RemoteDataSourceFactory(module);
  }

  public static IH5RemoteDataSource provideH5RemoteDataSource(H5Module instance) {
    // A null from the module becomes a NullPointerException carrying this message instead of a
    // null data source.
    return Preconditions.checkNotNull(
        instance.provideH5RemoteDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
