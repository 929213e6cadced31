/*
 * Adapts WechatPayModule's local data source provide method to the Factory interface: get() and
 * the static helper both call the module anew on each use, with no caching here, and reject a null
 * result.
 */
package com.android.yunhu.cloud.cash.module.wechatpay.injection.module;

import com.android.yunhu.cloud.cash.module.wechatpay.model.source.local.IWechatPayLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class WechatPayModule_ProvideWechatPayLocalDataSourceFactory
    implements Factory<IWechatPayLocalDataSource> {
  private final WechatPayModule module;

  public WechatPayModule_ProvideWechatPayLocalDataSourceFactory(WechatPayModule module) {
    this.module = module;
  }

  @Override
  public IWechatPayLocalDataSource get() {
    return provideWechatPayLocalDataSource(module);
  }

  public static WechatPayModule_ProvideWechatPayLocalDataSourceFactory create(
      WechatPayModule module) {
    return new WechatPayModule_ProvideWechatPayLocalDataSourceFactory(module);
  }

  // Throws NullPointerException with the message below if the module returns null, so callers
  // never receive a null source.
  public static IWechatPayLocalDataSource provideWechatPayLocalDataSource(WechatPayModule instance) {
    return Preconditions.checkNotNull(
        instance.provideWechatPayLocalDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
