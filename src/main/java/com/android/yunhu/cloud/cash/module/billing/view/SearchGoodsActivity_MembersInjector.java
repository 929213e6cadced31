/*
 * Fills the view-model factory field of a SearchGoodsActivity; create and the constructor only
 * store the provider, and nothing is fetched until injectMembers runs and forwards the provider's
 * value to injectBillingFactory.
 */
package com.android.yunhu.cloud.cash.module.billing.view;

import com.android.yunhu.cloud.cash.module.billing.viewmodel.BillingViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchGoodsActivity_MembersInjector implements MembersInjector<SearchGoodsActivity> {
  private final Provider<BillingViewModelFactory> billingFactoryProvider;

  public SearchGoodsActivity_MembersInjector(
      Provider<BillingViewModelFactory> billingFactoryProvider) {
    this.billingFactoryProvider = billingFactoryProvider;
  }

  public static MembersInjector<SearchGoodsActivity> create(
      Provider<BillingViewModelFactory> billingFactoryProvider) {
    return new SearchGoodsActivity_MembersInjector(billingFactoryProvider);
  }

  @Override
  public void injectMembers(SearchGoodsActivity instance) {
    injectBillingFactory(instance, billingFactoryProvider.get());
  }

  public static void injectBillingFactory(SearchGoodsActivity instance,
      BillingViewModelFactory billingFactory) {
    // Overwrites any existing value, and stores null unchanged if null is passed, since no check
    // is made here.
    instance.billingFactory = billingFactory;
  }
}
