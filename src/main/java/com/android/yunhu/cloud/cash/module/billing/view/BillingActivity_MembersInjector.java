/*
 * Fills the view-model factory field of a BillingActivity: injectMembers takes one value from the
 * stored provider and hands it to the static injectBillingFactory, which assigns it straight to
 * the field.
 */
package com.android.yunhu.cloud.cash.module.billing.view;

import com.android.yunhu.cloud.cash.module.billing.viewmodel.BillingViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillingActivity_MembersInjector implements MembersInjector<BillingActivity> {
  private final Provider<BillingViewModelFactory> billingFactoryProvider;

  public BillingActivity_MembersInjector(Provider<BillingViewModelFactory> billingFactoryProvider) {
    this.billingFactoryProvider = billingFactoryProvider;
  }

  public static MembersInjector<BillingActivity> create(
      Provider<BillingViewModelFactory> billingFactoryProvider) {
    return new BillingActivity_MembersInjector(billingFactoryProvider);
  }

  @Override
  public void injectMembers(BillingActivity instance) {
    injectBillingFactory(instance, billingFactoryProvider.get());
  }

  public static void injectBillingFactory(BillingActivity instance,
      BillingViewModelFactory billingFactory) {
    // Plain assignment with no null check; calling it again replaces the earlier factory.
    instance.billingFactory = billingFactory;
  }
}
