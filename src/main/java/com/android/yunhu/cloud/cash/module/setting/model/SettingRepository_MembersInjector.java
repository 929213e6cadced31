/*
 * Fills the two data source fields of an existing SettingRepository. injectMembers takes one
 * instance from each provider and writes it straight into the repository's fields, remote first
 * and then local. The static inject methods can also be called on their own by a component that
 * holds its own providers.
 */
package com.android.yunhu.cloud.cash.module.setting.model;

import com.android.yunhu.cloud.cash.module.setting.model.source.local.ISettingLocalDataSource;
import com.android.yunhu.cloud.cash.module.setting.model.source.remote.ISettingRemoteDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingRepository_MembersInjector implements MembersInjector<SettingRepository> {
  private final Provider<ISettingRemoteDataSource> settingRemoteDataSourceProvider;

  private final Provider<ISettingLocalDataSource> settingLocalDataSourceProvider;

  public SettingRepository_MembersInjector(
      Provider<ISettingRemoteDataSource> settingRemoteDataSourceProvider,
      Provider<ISettingLocalDataSource> settingLocalDataSourceProvider) {
    this.settingRemoteDataSourceProvider = settingRemoteDataSourceProvider;
    this.settingLocalDataSourceProvider = settingLocalDataSourceProvider;
  }

  public static MembersInjector<SettingRepository> create(
      Provider<ISettingRemoteDataSource> settingRemoteDataSourceProvider,
      Provider<ISettingLocalDataSource> settingLocalDataSourceProvider) {
    return new SettingRepository_MembersInjector(settingRemoteDataSourceProvider, settingLocalDataSourceProvider);
  }

  @Override
  public void injectMembers(SettingRepository instance) {
    // Both providers are queried on every injectMembers call, so injecting the same repository
    // again replaces both fields with whatever the providers return at that moment.
    injectSettingRemoteDataSource(instance, settingRemoteDataSourceProvider.get());
    injectSettingLocalDataSource(instance, settingLocalDataSourceProvider.get());
  }

  public static void injectSettingRemoteDataSource(SettingRepository instance,
      ISettingRemoteDataSource settingRemoteDataSource) {
    // Assigns the field directly, so the field has to be non-private and visible from this
    // package; no null check is made.
    instance.settingRemoteDataSource = settingRemoteDataSource;
  }

  public static void injectSettingLocalDataSource(SettingRepository instance,
      ISettingLocalDataSource settingLocalDataSource) {
    instance.settingLocalDataSource = settingLocalDataSource;
  }
}
