/*
 * Sets the view-model factory field on an AliPayActivity that was created elsewhere, asking the
 * stored provider for a factory each time injectMembers runs.
 */
package com.android.yunhu.cloud.cash.module.alipay.view;

import com.android.yunhu.cloud.cash.module.alipay.viewmodel.AliPayViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AliPayActivity_MembersInjector implements MembersInjector<AliPayActivity> {
  private final Provider<AliPayViewModelFactory> alipayFactoryProvider;

  public AliPayActivity_MembersInjector(Provider<AliPayViewModelFactory> alipayFactoryProvider) {
    this.alipayFactoryProvider = alipayFactoryProvider;
  }

  public static MembersInjector<AliPayActivity> create(
      Provider<AliPayViewModelFactory> alipayFactoryProvider) {
    return new AliPayActivity_MembersInjector(alipayFactoryProvider);
  }

  @Override
  public void injectMembers(AliPayActivity instance) {
    injectAlipayFactory(instance, alipayFactoryProvider.get());
  }

  public static void injectAlipayFactory(
      AliPayActivity instance, AliPayViewModelFactory alipayFactory) {
    // Writes straight into the field, so the field cannot be private to the activity; the value is
    // not checked for null here.
    instance.alipayFactory = alipayFactory;
  }
}
