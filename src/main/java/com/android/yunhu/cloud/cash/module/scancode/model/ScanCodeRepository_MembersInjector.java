/*
 * Fills the remote and local data source fields of a ScanCodeRepository that already exists,
 * pulling each value from its own Provider. injectMembers sets the remote source first and then
 * the local one. The two static setters write the fields directly, so other code can inject a
 * single field without building this injector.
 */
package com.android.yunhu.cloud.cash.module.scancode.model;

import com.android.yunhu.cloud.cash.module.scancode.model.source.local.IScanCodeLocalDataSource;
import com.android.yunhu.cloud.cash.module.scancode.model.source.remote.IScanCodeRemoteDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanCodeRepository_MembersInjector implements MembersInjector<ScanCodeRepository> {
  /**
   * Consulted once per injectMembers call, so whether each repository gets a fresh remote source
   * or a shared one depends on this provider.
   */
  private final Provider<IScanCodeRemoteDataSource> scancodeRemoteDataSourceProvider;

  private final Provider<IScanCodeLocalDataSource> scancodeLocalDataSourceProvider;

  public ScanCodeRepository_MembersInjector(
      Provider<IScanCodeRemoteDataSource> scancodeRemoteDataSourceProvider,
      Provider<IScanCodeLocalDataSource> scancodeLocalDataSourceProvider) {
    this.scancodeRemoteDataSourceProvider = scancodeRemoteDataSourceProvider;
    this.scancodeLocalDataSourceProvider = scancodeLocalDataSourceProvider;
  }

  public static MembersInjector<ScanCodeRepository> create(
      Provider<IScanCodeRemoteDataSource> scancodeRemoteDataSourceProvider,
      Provider<IScanCodeLocalDataSource> scancodeLocalDataSourceProvider) {
    return new ScanCodeRepository_MembersInjector(
            scancodeRemoteDataSourceProvider, scancodeLocalDataSourceProvider);
  }

  /**
   * Each call asks both providers again; injecting the same repository twice may therefore replace
   * its fields with different instances.
   */
  @Override
  public void injectMembers(ScanCodeRepository instance) {
    injectScancodeRemoteDataSource(instance, scancodeRemoteDataSourceProvider.get());
    injectScancodeLocalDataSource(instance, scancodeLocalDataSourceProvider.get());
  }

  public static void injectScancodeRemoteDataSource(
      ScanCodeRepository instance, IScanCodeRemoteDataSource scancodeRemoteDataSource) {
    // Plain field assignment with no null check: whatever the provider returned, null included, is
    // stored. It also relies on the field being reachable from this package.
    instance.scancodeRemoteDataSource = scancodeRemoteDataSource;
  }

  public static void injectScancodeLocalDataSource(
      ScanCodeRepository instance, IScanCodeLocalDataSource scancodeLocalDataSource) {
    instance.scancodeLocalDataSource = scancodeLocalDataSource;
  }
}
