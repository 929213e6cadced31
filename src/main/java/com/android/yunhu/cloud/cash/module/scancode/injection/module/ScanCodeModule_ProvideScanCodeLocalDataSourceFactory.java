/*
 * Wraps ScanCodeModule's local data source method in a Dagger Factory so a component can obtain an
 * IScanCodeLocalDataSource through get(). Nothing is cached here, so each get() calls the module
 * again unless the caller wraps this factory in a scoping provider.
 */
package com.android.yunhu.cloud.cash.module.scancode.injection.module;

import com.android.yunhu.cloud.cash.module.scancode.model.source.local.IScanCodeLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScanCodeModule_ProvideScanCodeLocalDataSourceFactory
    implements Factory<IScanCodeLocalDataSource> {
  private final ScanCodeModule module;

  public ScanCodeModule_ProvideScanCodeLocalDataSourceFactory(ScanCodeModule module) {
    this.module = module;
  }

  @Override
  public IScanCodeLocalDataSource get() {
    return provideScanCodeLocalDataSource(module);
  }

  public static ScanCodeModule_ProvideScanCodeLocalDataSourceFactory create(ScanCodeModule module) {
    return new ScanCodeModule_ProvideScanCodeLocalDataSourceFactory(module);
  }

  /**
   * Static so code holding only a module can reuse the null check; a null from the module turns
   * into a NullPointerException with the message below.
   */
  public static IScanCodeLocalDataSource provideScanCodeLocalDataSource(ScanCodeModule instance) {
    return Preconditions.checkNotNull(
        instance.provideScanCodeLocalDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
