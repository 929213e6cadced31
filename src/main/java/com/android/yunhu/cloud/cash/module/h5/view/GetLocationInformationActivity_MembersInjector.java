/*
 * Sets the view-model factory field of a GetLocationInformationActivity from a provider kept since
 * construction; injectMembers fetches one factory per call and passes it to the static setter,
 * which can also be called directly with a ready factory.
 */
package com.android.yunhu.cloud.cash.module.h5.view;

import com.android.yunhu.cloud.cash.module.h5.viewmodel.H5ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetLocationInformationActivity_MembersInjector implements MembersInjector<GetLocationInformationActivity> {
  private final Provider<H5ViewModelFactory> h5FactoryProvider;

  public GetLocationInformationActivity_MembersInjector(
      Provider<H5ViewModelFactory> h5FactoryProvider) {
    this.h5FactoryProvider = h5FactoryProvider;
  }

  public static MembersInjector<GetLocationInformationActivity> create(
      Provider<H5ViewModelFactory> h5FactoryProvider) {
    return new GetLocationInformationActivity_MembersInjector(h5FactoryProvider);
  }

  @Override
  public void injectMembers(GetLocationInformationActivity instance) {
    injectH5Factory(instance, h5FactoryProvider.get());
  }

  public static void injectH5Factory(GetLocationInformationActivity instance,
      H5ViewModelFactory h5Factory) {
    // Overwrites any earlier value and accepts null, since nothing is checked here.
    instance.h5Factory = h5Factory;
  }
}
