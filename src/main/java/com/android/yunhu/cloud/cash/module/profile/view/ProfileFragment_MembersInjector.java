/*
 * Sets the view-model factory field on a ProfileFragment. injectMembers takes one factory from the
 * provider on each call and writes it straight into the fragment's field.
 */
package com.android.yunhu.cloud.cash.module.profile.view;

import com.android.yunhu.cloud.cash.module.profile.viewmodel.ProfileViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ProfileViewModelFactory> profileFactoryProvider;

  public ProfileFragment_MembersInjector(
      Provider<ProfileViewModelFactory> profileFactoryProvider) {
    this.profileFactoryProvider = profileFactoryProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<ProfileViewModelFactory> profileFactoryProvider) {
    return new ProfileFragment_MembersInjector(profileFactoryProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // The provider is asked on each injection, so a fragment recreated and injected again gets
    // whatever instance the provider returns then.
    injectProfileFactory(instance, profileFactoryProvider.get());
  }

  public static void injectProfileFactory(ProfileFragment instance,
      ProfileViewModelFactory profileFactory) {
    // Direct field write; a null factory is stored without any check here.
    instance.profileFactory = profileFactory;
  }
}
