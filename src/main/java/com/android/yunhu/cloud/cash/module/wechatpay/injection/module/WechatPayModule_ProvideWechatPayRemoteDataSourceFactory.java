/*
 * Wraps the module's remote data source provide method as a Factory; each get() calls the module
 * again, so single-instance reuse comes only from a caching wrapper such as the component's
 * DoubleCheck.
 */
package com.android.yunhu.cloud.cash.module.wechatpay.injection.module;

import com.android.yunhu.cloud.cash.module.wechatpay.model.source.remote.IWechatPayRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class WechatPayModule_ProvideWechatPayRemoteDataSourceFactory
    implements Factory<IWechatPayRemoteDataSource> {
  private final WechatPayModule module;

  public WechatPayModule_ProvideWechatPayRemoteDataSourceFactory(WechatPayModule module) {
    this.module = module;
  }

  @Override
  public IWechatPayRemoteDataSource get() {
    return provideWechatPayRemoteDataSource(module);
  }

  public static WechatPayModule_ProvideWechatPayRemoteDataSourceFactory create(
      WechatPayModule module) {
    return new WechatPayModule_ProvideWechatPayRemoteDataSourceFactory(module);
  }

  // Static so a caller holding only the module can get a checked value; a null return becomes a
  // NullPointerException carrying the message below.
  public static IWechatPayRemoteDataSource provideWechatPayRemoteDataSource(
      WechatPayModule instance) {
    return Preconditions.checkNotNull(
        instance.provideWechatPayRemoteDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
