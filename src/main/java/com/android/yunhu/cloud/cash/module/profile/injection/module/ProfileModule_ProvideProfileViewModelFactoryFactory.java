/*
 * Builds the ProfileViewModelFactory from a ProfileRepository. Each get() first pulls a repository
 * from the injected provider and then passes it to the module's provideProfileViewModelFactory.
 * The repository therefore comes from the graph and not from this class, and any reuse follows
 * that provider's caching.
 */
package com.android.yunhu.cloud.cash.module.profile.injection.module;

import com.android.yunhu.cloud.cash.module.profile.model.ProfileRepository;
import com.android.yunhu.cloud.cash.module.profile.viewmodel.ProfileViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvideProfileViewModelFactoryFactory implements Factory<ProfileViewModelFactory> {
  private final ProfileModule module;

  /**
   * Queried on every get(), not at construction, so the repository is only created once a
   * view-model factory is first needed.
   */
  private final Provider<ProfileRepository> repositoryProvider;

  public ProfileModule_ProvideProfileViewModelFactoryFactory(ProfileModule module,
      Provider<ProfileRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProfileViewModelFactory get() {
    // If repositoryProvider caches, every factory built here receives the same repository; if it
    // does not, each call builds a new one.
    return provideProfileViewModelFactory(module, repositoryProvider.get());
  }

  public static ProfileModule_ProvideProfileViewModelFactoryFactory create(ProfileModule module,
      Provider<ProfileRepository> repositoryProvider) {
    return new ProfileModule_ProvideProfileViewModelFactoryFactory(module, repositoryProvider);
  }

  public static ProfileViewModelFactory provideProfileViewModelFactory(ProfileModule instance,
      ProfileRepository repository) {
    // A null factory from the module throws a NullPointerException here instead of being stored in
    // a view.
    return Preconditions.checkNotNull(instance.provideProfileViewModelFactory(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
