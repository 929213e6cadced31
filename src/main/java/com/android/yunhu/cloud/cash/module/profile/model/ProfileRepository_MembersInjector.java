/*
 * Fills the two data-source fields of an already constructed ProfileRepository. injectMembers
 * pulls one value from each provider and writes it straight into the field, remote first and then
 * local. The static inject methods let a caller set either field with an instance it already
 * holds, skipping the providers.
 */
package com.android.yunhu.cloud.cash.module.profile.model;

import com.android.yunhu.cloud.cash.module.profile.model.source.local.IProfileLocalDataSource;
import com.android.yunhu.cloud.cash.module.profile.model.source.remote.IProfileRemoteDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileRepository_MembersInjector implements MembersInjector<ProfileRepository> {
  private final Provider<IProfileRemoteDataSource> profileRemoteDataSourceProvider;

  private final Provider<IProfileLocalDataSource> profileLocalDataSourceProvider;

  public ProfileRepository_MembersInjector(
      Provider<IProfileRemoteDataSource> profileRemoteDataSourceProvider,
      Provider<IProfileLocalDataSource> profileLocalDataSourceProvider) {
    this.profileRemoteDataSourceProvider = profileRemoteDataSourceProvider;
    this.profileLocalDataSourceProvider = profileLocalDataSourceProvider;
  }

  public static MembersInjector<ProfileRepository> create(
      Provider<IProfileRemoteDataSource> profileRemoteDataSourceProvider,
      Provider<IProfileLocalDataSource> profileLocalDataSourceProvider) {
    return new ProfileRepository_MembersInjector(profileRemoteDataSourceProvider, profileLocalDataSourceProvider);
  }

  /**
   * Each call asks both providers afresh, so whether repeated injections share data sources
   * depends on those providers caching.
   */
  @Override
  public void injectMembers(ProfileRepository instance) {
    // The remote source is set before the local one; nothing between the two writes reads the
    // repository, so this order does not matter to the result.
    injectProfileRemoteDataSource(instance, profileRemoteDataSourceProvider.get());
    injectProfileLocalDataSource(instance, profileLocalDataSourceProvider.get());
  }

  public static void injectProfileRemoteDataSource(ProfileRepository instance,
      IProfileRemoteDataSource profileRemoteDataSource) {
    // The field is written directly, with no setter, so it must stay visible to this package; a
    // null argument is stored as is.
    instance.profileRemoteDataSource = profileRemoteDataSource;
  }

  public static void injectProfileLocalDataSource(ProfileRepository instance,
      IProfileLocalDataSource profileLocalDataSource) {
    // As with the remote source, this overwrites any value the field already held.
    instance.profileLocalDataSource = profileLocalDataSource;
  }
}
