/*
 * Writes a BusinessViewModelFactory into the businessFactory field of a BusinessBillsFragment that
 * already exists, taking the value from the held provider or from a caller of the static setter.
 */
package com.android.yunhu.cloud.cash.module.business.view;

import com.android.yunhu.cloud.cash.module.business.viewmodel.BusinessViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BusinessBillsFragment_MembersInjector
    implements MembersInjector<BusinessBillsFragment> {
  private final Provider<BusinessViewModelFactory> businessFactoryProvider;

  public BusinessBillsFragment_MembersInjector(
      Provider<BusinessViewModelFactory> businessFactoryProvider) {
    this.businessFactoryProvider = businessFactoryProvider;
  }

  public static MembersInjector<BusinessBillsFragment> create(
      Provider<BusinessViewModelFactory> businessFactoryProvider) {
    return new BusinessBillsFragment_MembersInjector(businessFactoryProvider);
  }

  @Override
  public void injectMembers(BusinessBillsFragment instance) {
    injectBusinessFactory(instance, businessFactoryProvider.get());
  }

  public static void injectBusinessFactory(
      BusinessBillsFragment instance,
      BusinessViewModelFactory businessFactory) {
    // The field is assigned from outside the fragment class, so it has to be visible to this
    // class.
    instance.businessFactory = businessFactory;
  }
}
