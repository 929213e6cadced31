/*
 * Wraps SettingModule.provideSettingRemoteDataSource as a Dagger Factory. Each get() goes through
 * the static helper, so the module method runs again on every call unless the caller caches the
 * result.
 */
package com.android.yunhu.cloud.cash.module.setting.injection.module;

import com.android.yunhu.cloud.cash.module.setting.model.source.remote.ISettingRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingModule_ProvideSettingRemoteDataSourceFactory implements Factory<ISettingRemoteDataSource> {
  private final SettingModule module;

  public SettingModule_ProvideSettingRemoteDataSourceFactory(SettingModule module) {
    this.module = module;
  }

  @Override
  public ISettingRemoteDataSource get() {
    return provideSettingRemoteDataSource(module);
  }

  public static SettingModule_ProvideSettingRemoteDataSourceFactory create(SettingModule module) {
    return new SettingModule_ProvideSettingRemoteDataSourceFactory(module);
  }

  /**
   * A null from the module fails here with NullPointerException instead of being passed on to the
   * repository that receives it.
   */
  public static ISettingRemoteDataSource provideSettingRemoteDataSource(SettingModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSettingRemoteDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
