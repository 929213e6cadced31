/*
 * Sets the view model factory field on a WechatPayActivity, either through injectMembers with its
 * own provider or through the static setter given a ready value, as the component does.
 */
package com.android.yunhu.cloud.cash.module.wechatpay.view;

import com.android.yunhu.cloud.cash.module.wechatpay.viewmodel.WechatPayViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class WechatPayActivity_MembersInjector implements MembersInjector<WechatPayActivity> {
  private final Provider<WechatPayViewModelFactory> wechatpayFactoryProvider;

  public WechatPayActivity_MembersInjector(
      Provider<WechatPayViewModelFactory> wechatpayFactoryProvider) {
    this.wechatpayFactoryProvider = wechatpayFactoryProvider;
  }

  public static MembersInjector<WechatPayActivity> create(
      Provider<WechatPayViewModelFactory> wechatpayFactoryProvider) {
    return new WechatPayActivity_MembersInjector(wechatpayFactoryProvider);
  }

  @Override
  public void injectMembers(WechatPayActivity instance) {
    // Each call asks the provider again; the activity gets a shared factory only if that provider
    // caches.
    injectWechatpayFactory(instance, wechatpayFactoryProvider.get());
  }

  public static void injectWechatpayFactory(
      WechatPayActivity instance, WechatPayViewModelFactory wechatpayFactory) {
    instance.wechatpayFactory = wechatpayFactory;
  }
}
