/*
 * Fills the businessFactory field of an existing BusinessBillDetailActivity with the
 * BusinessViewModelFactory drawn from the provider passed to the constructor or to create.
 */
package com.android.yunhu.cloud.cash.module.business.view;

import com.android.yunhu.cloud.cash.module.business.viewmodel.BusinessViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BusinessBillDetailActivity_MembersInjector
    implements MembersInjector<BusinessBillDetailActivity> {
  private final Provider<BusinessViewModelFactory> businessFactoryProvider;

  public BusinessBillDetailActivity_MembersInjector(
      Provider<BusinessViewModelFactory> businessFactoryProvider) {
    this.businessFactoryProvider = businessFactoryProvider;
  }

  public static MembersInjector<BusinessBillDetailActivity> create(
      Provider<BusinessViewModelFactory> businessFactoryProvider) {
    return new BusinessBillDetailActivity_MembersInjector(businessFactoryProvider);
  }

  @Override
  public void injectMembers(BusinessBillDetailActivity instance) {
    injectBusinessFactory(instance, businessFactoryProvider.get());
  }

  public static void injectBusinessFactory(
      BusinessBillDetailActivity instance,
      BusinessViewModelFactory businessFactory) {
    // The direct assignment from this class means the activity's field cannot be private.
    instance.businessFactory = businessFactory;
  }
}
