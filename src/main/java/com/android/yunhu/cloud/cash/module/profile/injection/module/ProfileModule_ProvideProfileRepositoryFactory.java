/*
 * Hands out the ProfileRepository by calling provideProfileRepository on the held ProfileModule
 * each time get() runs. No instance is cached here, so sharing one repository depends on the
 * provider that wraps this factory.
 */
package com.android.yunhu.cloud.cash.module.profile.injection.module;

import com.android.yunhu.cloud.cash.module.profile.model.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileModule_ProvideProfileRepositoryFactory implements Factory<ProfileRepository> {
  private final ProfileModule module;

  public ProfileModule_ProvideProfileRepositoryFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public ProfileRepository get() {
    return provideProfileRepository(module);
  }

  public static ProfileModule_ProvideProfileRepositoryFactory create(ProfileModule module) {
    return new ProfileModule_ProvideProfileRepositoryFactory(module);
  }

  public static ProfileRepository provideProfileRepository(ProfileModule instance) {
    // A null from the module throws a NullPointerException with the given message at this point.
    return Preconditions.checkNotNull(instance.provideProfileRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
