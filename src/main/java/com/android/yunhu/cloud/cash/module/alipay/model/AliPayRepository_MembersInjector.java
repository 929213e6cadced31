/*
 * Fills the two data-source fields of an AliPayRepository that already exists, so the repository
 * needs no constructor wiring. The constructor and create store one provider per dependency. On
 * each call, injectMembers pulls a value from each provider and hands it to the matching static
 * setter. The static setters can also be called directly with ready-made values, skipping the
 * providers.
 */
package com.android.yunhu.cloud.cash.module.alipay.model;

import com.android.yunhu.cloud.cash.module.alipay.model.source.local.IAliPayLocalDataSource;
import com.android.yunhu.cloud.cash.module.alipay.model.source.remote.IAliPayRemoteDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AliPayRepository_MembersInjector implements MembersInjector<AliPayRepository> {
  private final Provider<IAliPayRemoteDataSource> alipayRemoteDataSourceProvider;

  private final Provider<IAliPayLocalDataSource> alipayLocalDataSourceProvider;

  public AliPayRepository_MembersInjector(
      Provider<IAliPayRemoteDataSource> alipayRemoteDataSourceProvider,
      Provider<IAliPayLocalDataSource> alipayLocalDataSourceProvider) {
    this.alipayRemoteDataSourceProvider = alipayRemoteDataSourceProvider;
    this.alipayLocalDataSourceProvider = alipayLocalDataSourceProvider;
  }

  public static MembersInjector<AliPayRepository> create(
      Provider<IAliPayRemoteDataSource> alipayRemoteDataSourceProvider,
      Provider<IAliPayLocalDataSource> alipayLocalDataSourceProvider) {
    return new AliPayRepository_MembersInjector(
        alipayRemoteDataSourceProvider, alipayLocalDataSourceProvider);
  }

  @Override
  public void injectMembers(AliPayRepository instance) {
    // The remote source is set before the local one. Whether each get() returns a new or a shared
    // instance depends on how the supplied provider was built.
    injectAlipayRemoteDataSource(instance, alipayRemoteDataSourceProvider.get());
    injectAlipayLocalDataSource(instance, alipayLocalDataSourceProvider.get());
  }

  public static void injectAlipayRemoteDataSource(
      AliPayRepository instance, IAliPayRemoteDataSource alipayRemoteDataSource) {
    instance.alipayRemoteDataSource = alipayRemoteDataSource;
  }

  public static void injectAlipayLocalDataSource(
      AliPayRepository instance, IAliPayLocalDataSource alipayLocalDataSource) {
    instance.alipayLocalDataSource = alipayLocalDataSource;
  }
}
