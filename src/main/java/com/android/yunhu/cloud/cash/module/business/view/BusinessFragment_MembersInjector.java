/*
 * Puts a BusinessViewModelFactory from the held provider into the businessFactory field of an
 * existing BusinessFragment. The static setter does the same with a value the caller already has.
 */
package com.android.yunhu.cloud.cash.module.business.view;

import com.android.yunhu.cloud.cash.module.business.viewmodel.BusinessViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BusinessFragment_MembersInjector
    implements MembersInjector<BusinessFragment> {
  private final Provider<BusinessViewModelFactory> businessFactoryProvider;

  public BusinessFragment_MembersInjector(
      Provider<BusinessViewModelFactory> businessFactoryProvider) {
    this.businessFactoryProvider = businessFactoryProvider;
  }

  public static MembersInjector<BusinessFragment> create(
      Provider<BusinessViewModelFactory> businessFactoryProvider) {
    return new BusinessFragment_MembersInjector(businessFactoryProvider);
  }

  @Override
  public void injectMembers(BusinessFragment instance) {
    injectBusinessFactory(instance, businessFactoryProvider.get());
  }

  public static void injectBusinessFactory(
      BusinessFragment instance,
      BusinessViewModelFactory businessFactory) {
    // Works only because the fragment's field is not private.
    instance.businessFactory = businessFactory;
  }
}
