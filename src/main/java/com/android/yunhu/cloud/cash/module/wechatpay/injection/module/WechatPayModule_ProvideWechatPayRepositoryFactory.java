/*
 * Supplies a WechatPayRepository by calling the module's provide method on every get() and turning
 * a null result into a NullPointerException.
 */
package com.android.yunhu.cloud.cash.module.wechatpay.injection.module;

import com.android.yunhu.cloud.cash.module.wechatpay.model.WechatPayRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class WechatPayModule_ProvideWechatPayRepositoryFactory
    implements Factory<WechatPayRepository> {
  private final WechatPayModule module;

  public WechatPayModule_ProvideWechatPayRepositoryFactory(WechatPayModule module) {
    this.module = module;
  }

  @Override
  public WechatPayRepository get() {
    return provideWechatPayRepository(module);
  }

  public static WechatPayModule_ProvideWechatPayRepositoryFactory create(WechatPayModule module) {
    return new WechatPayModule_ProvideWechatPayRepositoryFactory(module);
  }

  // Returns the module's object as it is; this step sets none of the repository's data source
  // fields, which WechatPayRepository_MembersInjector fills separately.
  public static WechatPayRepository provideWechatPayRepository(WechatPayModule instance) {
    return Preconditions.checkNotNull(
        instance.provideWechatPayRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
