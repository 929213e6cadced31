/*
 * Exposes ScanCodeModule's repository method as a Dagger Factory. get() forwards to the module
 * every time and keeps no instance, so any single shared repository must come from a scoping
 * wrapper around this factory.
 */
package com.android.yunhu.cloud.cash.module.scancode.injection.module;

import com.android.yunhu.cloud.cash.module.scancode.model.ScanCodeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScanCodeModule_ProvideScanCodeRepositoryFactory
    implements Factory<ScanCodeRepository> {
  private final ScanCodeModule module;

  public ScanCodeModule_ProvideScanCodeRepositoryFactory(ScanCodeModule module) {
    this.module = module;
  }

  @Override
  public ScanCodeRepository get() {
    return provideScanCodeRepository(module);
  }

  public static ScanCodeModule_ProvideScanCodeRepositoryFactory create(ScanCodeModule module) {
    return new ScanCodeModule_ProvideScanCodeRepositoryFactory(module);
  }

  /**
   * Fails with a NullPointerException if the module returns null.
   */
  public static ScanCodeRepository provideScanCodeRepository(ScanCodeModule instance) {
    return Preconditions.checkNotNull(
        instance.provideScanCodeRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
