/*
 * Hands out the profile local data source when the dependency graph asks for one, by calling
 * provideProfileLocalDataSource on the ProfileModule it holds. get() asks the module again on each
 * call and keeps nothing, so any reuse of one instance must come from a caching wrapper around
 * this factory.
 */
package com.android.yunhu.cloud.cash.module.profile.injection.module;

import com.android.yunhu.cloud.cash.module.profile.model.source.local.IProfileLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileModule_ProvideProfileLocalDataSourceFactory implements Factory<IProfileLocalDataSource> {
  private final ProfileModule module;

  public ProfileModule_ProvideProfileLocalDataSourceFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public IProfileLocalDataSource get() {
    return provideProfileLocalDataSource(module);
  }

  public static ProfileModule_ProvideProfileLocalDataSourceFactory create(ProfileModule module) {
    return new ProfileModule_ProvideProfileLocalDataSourceFactory(module);
  }

  public static IProfileLocalDataSource provideProfileLocalDataSource(ProfileModule instance) {
    // A null returned by the module stops here with a NullPointerException carrying this message,
    // so it never reaches an injected field.
    return Preconditions.checkNotNull(instance.provideProfileLocalDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
