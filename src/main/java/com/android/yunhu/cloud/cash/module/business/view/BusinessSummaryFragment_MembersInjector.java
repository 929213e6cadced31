/*
 * Assigns the businessFactory field of an already built BusinessSummaryFragment, drawing the
 * BusinessViewModelFactory from the provider given at construction or taking one passed straight
 * to the static setter.
 */
package com.android.yunhu.cloud.cash.module.business.view;

import com.android.yunhu.cloud.cash.module.business.viewmodel.BusinessViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BusinessSummaryFragment_MembersInjector
    implements MembersInjector<BusinessSummaryFragment> {
  private final Provider<BusinessViewModelFactory> businessFactoryProvider;

  public BusinessSummaryFragment_MembersInjector(
      Provider<BusinessViewModelFactory> businessFactoryProvider) {
    this.businessFactoryProvider = businessFactoryProvider;
  }

  public static MembersInjector<BusinessSummaryFragment> create(
      Provider<BusinessViewModelFactory> businessFactoryProvider) {
    return new BusinessSummaryFragment_MembersInjector(businessFactoryProvider);
  }

  @Override
  public void injectMembers(BusinessSummaryFragment instance) {
    injectBusinessFactory(instance, businessFactoryProvider.get());
  }

  public static void injectBusinessFactory(
      BusinessSummaryFragment instance,
      BusinessViewModelFactory businessFactory) {
    // Direct field access from this class requires the fragment's field to be non-private.
    instance.businessFactory = businessFactory;
  }
}
