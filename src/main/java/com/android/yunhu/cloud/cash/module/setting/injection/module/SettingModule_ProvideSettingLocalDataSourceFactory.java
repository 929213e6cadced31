/*
 * Adapts SettingModule's local data source method to Dagger's Factory interface. get() delegates
 * to the static provideSettingLocalDataSource, which calls the module and rejects a null result.
 */
package com.android.yunhu.cloud.cash.module.setting.injection.module;

import com.android.yunhu.cloud.cash.module.setting.model.source.local.ISettingLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingModule_ProvideSettingLocalDataSourceFactory implements Factory<ISettingLocalDataSource> {
  private final SettingModule module;

  public SettingModule_ProvideSettingLocalDataSourceFactory(SettingModule module) {
    this.module = module;
  }

  @Override
  public ISettingLocalDataSource get() {
    return provideSettingLocalDataSource(module);
  }

  public static SettingModule_ProvideSettingLocalDataSourceFactory create(SettingModule module) {
    return new SettingModule_ProvideSettingLocalDataSourceFactory(module);
  }

  /**
   * Throws NullPointerException with the given message if the module returns null, so every caller
   * receives a non-null local data source.
   */
  public static ISettingLocalDataSource provideSettingLocalDataSource(SettingModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSettingLocalDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
