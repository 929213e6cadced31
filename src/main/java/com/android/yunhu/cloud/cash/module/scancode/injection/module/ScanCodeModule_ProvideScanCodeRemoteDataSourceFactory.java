/*
 * Wraps ScanCodeModule's remote data source method in a Dagger Factory, so get() returns an
 * IScanCodeRemoteDataSource taken straight from the module. No instance is kept, so repeated get()
 * calls ask the module each time unless the factory is wrapped by a scoping provider.
 */
package com.android.yunhu.cloud.cash.module.scancode.injection.module;

import com.android.yunhu.cloud.cash.module.scancode.model.source.remote.IScanCodeRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScanCodeModule_ProvideScanCodeRemoteDataSourceFactory
    implements Factory<IScanCodeRemoteDataSource> {
  private final ScanCodeModule module;

  public ScanCodeModule_ProvideScanCodeRemoteDataSourceFactory(ScanCodeModule module) {
    this.module = module;
  }

  @Override
  public IScanCodeRemoteDataSource get() {
    return provideScanCodeRemoteDataSource(module);
  }

  public static ScanCodeModule_ProvideScanCodeRemoteDataSourceFactory create(
      ScanCodeModule module) {
    return new ScanCodeModule_ProvideScanCodeRemoteDataSourceFactory(module);
  }

  /**
   * The module's result passes through checkNotNull, so a null return fails fast with a
   * NullPointerException instead of reaching injected fields.
   */
  public static IScanCodeRemoteDataSource provideScanCodeRemoteDataSource(ScanCodeModule instance) {
    return Preconditions.checkNotNull(
        instance.provideScanCodeRemoteDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
