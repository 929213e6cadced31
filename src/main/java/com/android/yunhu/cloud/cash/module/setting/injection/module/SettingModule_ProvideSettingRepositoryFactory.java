/*
 * Supplies SettingRepository through Dagger's Factory contract by calling
 * SettingModule.provideSettingRepository on every get().
 */
package com.android.yunhu.cloud.cash.module.setting.injection.module;

import com.android.yunhu.cloud.cash.module.setting.model.SettingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingModule_ProvideSettingRepositoryFactory implements Factory<SettingRepository> {
  private final SettingModule module;

  public SettingModule_ProvideSettingRepositoryFactory(SettingModule module) {
    this.module = module;
  }

  @Override
  public SettingRepository get() {
    return provideSettingRepository(module);
  }

  public static SettingModule_ProvideSettingRepositoryFactory create(SettingModule module) {
    return new SettingModule_ProvideSettingRepositoryFactory(module);
  }

  /**
   * Usable without a factory instance, given only the module; a null return throws
   * NullPointerException with the message below.
   */
  public static SettingRepository provideSettingRepository(SettingModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSettingRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
