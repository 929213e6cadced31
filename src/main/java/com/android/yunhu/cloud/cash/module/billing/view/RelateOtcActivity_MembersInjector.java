/*
 * Fills the view-model factory field of a RelateOtcActivity by the same path as the other billing
 * screens: injectMembers reads the provider once and passes the value to the static
 * injectBillingFactory.
 */
package com.android.yunhu.cloud.cash.module.billing.view;

import com.android.yunhu.cloud.cash.module.billing.viewmodel.BillingViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RelateOtcActivity_MembersInjector implements MembersInjector<RelateOtcActivity> {
  private final Provider<BillingViewModelFactory> billingFactoryProvider;

  public RelateOtcActivity_MembersInjector(
      Provider<BillingViewModelFactory> billingFactoryProvider) {
    this.billingFactoryProvider = billingFactoryProvider;
  }

  public static MembersInjector<RelateOtcActivity> create(
      Provider<BillingViewModelFactory> billingFactoryProvider) {
    return new RelateOtcActivity_MembersInjector(billingFactoryProvider);
  }

  @Override
  public void injectMembers(RelateOtcActivity instance) {
    // The provider is queried on every call, so injecting the same activity twice fetches a second
    // value from it.
    injectBillingFactory(instance, billingFactoryProvider.get());
  }

  public static void injectBillingFactory(RelateOtcActivity instance,
      BillingViewModelFactory billingFactory) {
    instance.billingFactory = billingFactory;
  }
}
