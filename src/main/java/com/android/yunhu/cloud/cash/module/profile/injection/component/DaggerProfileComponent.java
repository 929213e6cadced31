/*
 * Wires the profile feature's object graph. A Builder supplies a ProfileModule, initialize wraps
 * each module-backed factory in a DoubleCheck provider, and the two inject methods fill a
 * ProfileRepository's data sources or a ProfileFragment's view model factory from those providers.
 * Because every provider is memoized, each binding is created at most once per component instance.
 * The view model factory provider is built on the repository provider, so it reuses that single
 * cached repository.
 */
package com.android.yunhu.cloud.cash.module.profile.injection.component;

import com.android.yunhu.cloud.cash.module.profile.injection.module.ProfileModule;
import com.android.yunhu.cloud.cash.module.profile.injection.module.ProfileModule_ProvideProfileLocalDataSourceFactory;
import com.android.yunhu.cloud.cash.module.profile.injection.module.ProfileModule_ProvideProfileRemoteDataSourceFactory;
import com.android.yunhu.cloud.cash.module.profile.injection.module.ProfileModule_ProvideProfileRepositoryFactory;
import com.android.yunhu.cloud.cash.module.profile.injection.module.ProfileModule_ProvideProfileViewModelFactoryFactory;
import com.android.yunhu.cloud.cash.module.profile.model.ProfileRepository;
import com.android.yunhu.cloud.cash.module.profile.model.ProfileRepository_MembersInjector;
import com.android.yunhu.cloud.cash.module.profile.model.source.local.IProfileLocalDataSource;
import com.android.yunhu.cloud.cash.module.profile.model.source.remote.IProfileRemoteDataSource;
import com.android.yunhu.cloud.cash.module.profile.view.ProfileFragment;
import com.android.yunhu.cloud.cash.module.profile.view.ProfileFragment_MembersInjector;
import com.android.yunhu.cloud.cash.module.profile.viewmodel.ProfileViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProfileComponent implements ProfileComponent {
  private Provider<IProfileRemoteDataSource> provideProfileRemoteDataSourceProvider;

  private Provider<IProfileLocalDataSource> provideProfileLocalDataSourceProvider;

  private Provider<ProfileRepository> provideProfileRepositoryProvider;

  private Provider<ProfileViewModelFactory> provideProfileViewModelFactoryProvider;

  private DaggerProfileComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ProfileComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck caches the first result of get() under a lock, so later calls return the same
    // data source object, even across threads.
    this.provideProfileRemoteDataSourceProvider =
        DoubleCheck.provider(
            ProfileModule_ProvideProfileRemoteDataSourceFactory.create(
                builder.profileModule));

    this.provideProfileLocalDataSourceProvider =
        DoubleCheck.provider(
            ProfileModule_ProvideProfileLocalDataSourceFactory.create(builder.profileModule));

    this.provideProfileRepositoryProvider =
        DoubleCheck.provider(
            ProfileModule_ProvideProfileRepositoryFactory.create(builder.profileModule));

    // This must run after the repository provider is assigned; placed earlier, it would capture a
    // null provider and fail on first use.
    this.provideProfileViewModelFactoryProvider =
        DoubleCheck.provider(
            ProfileModule_ProvideProfileViewModelFactoryFactory.create(
                builder.profileModule, provideProfileRepositoryProvider));
  }

  /**
   * Sets fields on a caller-supplied repository; repeated calls, on the same or on different
   * repositories, hand out the same cached data source objects.
   */
  @Override
  public void inject(ProfileRepository repository) {
    injectProfileRepository(repository);
  }

  @Override
  public void injectFragment(ProfileFragment fragment) {
    injectProfileFragment(fragment);
  }

  /**
   * Sets remote first, then local; the returned instance allows chaining, though both public
   * inject methods ignore it.
   */
  private ProfileRepository injectProfileRepository(ProfileRepository instance) {
    ProfileRepository_MembersInjector.injectProfileRemoteDataSource(
        instance, provideProfileRemoteDataSourceProvider.get());
    ProfileRepository_MembersInjector.injectProfileLocalDataSource(
        instance, provideProfileLocalDataSourceProvider.get());
    return instance;
  }

  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    ProfileFragment_MembersInjector.injectProfileFactory(
        instance, provideProfileViewModelFactoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private ProfileModule profileModule;

    private Builder() {}

    /**
     * A missing module is replaced with a default-constructed ProfileModule, so builder().build()
     * and create() behave the same.
     */
    public ProfileComponent build() {
      if (profileModule == null) {
        this.profileModule = new ProfileModule();
      }
      return new DaggerProfileComponent(this);
    }

    public Builder profileModule(ProfileModule profileModule) {
      // Passing null throws NullPointerException here, rather than letting the failure surface at
      // the first injection.
      this.profileModule = Preconditions.checkNotNull(profileModule);
      return this;
    }
  }
}
