/*
 * Sets the remote and local data source fields of an existing WechatPayRepository. injectMembers
 * reads both providers and assigns through the two static setters, which write the fields directly
 * and so need them visible within this package; the component calls the setters itself with values
 * it already fetched.
 */
package com.android.yunhu.cloud.cash.module.wechatpay.model;

import com.android.yunhu.cloud.cash.module.wechatpay.model.source.local.IWechatPayLocalDataSource;
import com.android.yunhu.cloud.cash.module.wechatpay.model.source.remote.IWechatPayRemoteDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class WechatPayRepository_MembersInjector
    implements MembersInjector<WechatPayRepository> {
  private final Provider<IWechatPayRemoteDataSource> wechatpayRemoteDataSourceProvider;

  private final Provider<IWechatPayLocalDataSource> wechatpayLocalDataSourceProvider;

  public WechatPayRepository_MembersInjector(
      Provider<IWechatPayRemoteDataSource> wechatpayRemoteDataSourceProvider,
      Provider<IWechatPayLocalDataSource> wechatpayLocalDataSourceProvider) {
    this.wechatpayRemoteDataSourceProvider = wechatpayRemoteDataSourceProvider;
    this.wechatpayLocalDataSourceProvider = wechatpayLocalDataSourceProvider;
  }

  public static MembersInjector<WechatPayRepository> create(
      Provider<IWechatPayRemoteDataSource> wechatpayRemoteDataSourceProvider,
      Provider<IWechatPayLocalDataSource> wechatpayLocalDataSourceProvider) {
    return new WechatPayRepository_MembersInjector(
        wechatpayRemoteDataSourceProvider, wechatpayLocalDataSourceProvider);
  }

  @Override
  public void injectMembers(WechatPayRepository instance) {
    // Remote is fetched and assigned before local; if the remote provider throws, the local field
    // is left untouched.
    injectWechatpayRemoteDataSource(
        instance, wechatpayRemoteDataSourceProvider.get());
    injectWechatpayLocalDataSource(
        instance, wechatpayLocalDataSourceProvider.get());
  }

  // Plain field writes with no null check: a null argument overwrites any existing source with
  // null, and calling again replaces the previous value.
  public static void injectWechatpayRemoteDataSource(
      WechatPayRepository instance, IWechatPayRemoteDataSource wechatpayRemoteDataSource) {
    instance.wechatpayRemoteDataSource = wechatpayRemoteDataSource;
  }

  public static void injectWechatpayLocalDataSource(
      WechatPayRepository instance, IWechatPayLocalDataSource wechatpayLocalDataSource) {
    instance.wechatpayLocalDataSource = wechatpayLocalDataSource;
  }
}
