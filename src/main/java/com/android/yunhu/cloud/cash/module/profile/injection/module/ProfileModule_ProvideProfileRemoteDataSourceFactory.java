/*
 * Hands out the profile remote data source when the dependency graph asks for one, by calling
 * provideProfileRemoteDataSource on the ProfileModule it holds. get() keeps no result, so two
 * calls can yield two instances unless the graph wraps this factory in a caching provider.
 */
package com.android.yunhu.cloud.cash.module.profile.injection.module;

import com.android.yunhu.cloud.cash.module.profile.model.source.remote.IProfileRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileModule_ProvideProfileRemoteDataSourceFactory implements Factory<IProfileRemoteDataSource> {
  private final ProfileModule module;

  public ProfileModule_ProvideProfileRemoteDataSourceFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public IProfileRemoteDataSource get() {
    return provideProfileRemoteDataSource(module);
  }

  public static ProfileModule_ProvideProfileRemoteDataSourceFactory create(ProfileModule module) {
    return new ProfileModule_ProvideProfileRemoteDataSourceFactory(module);
  }

  public static IProfileRemoteDataSource provideProfileRemoteDataSource(ProfileModule instance) {
    // A null from the module ends in a NullPointerException here rather than being handed on to
    // the repository.
    return Preconditions.checkNotNull(instance.provideProfileRemoteDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
