/*
 * Fills the two data-source fields of an existing SplashRepository from Dagger providers.
 * injectMembers draws one value from each provider, remote before local, and passes them to the
 * static injectors, which assign the fields directly; those fields therefore have to stay visible
 * to this class within the same package.
 */
package com.android.yunhu.cloud.cash.module.splash.model;

import com.android.yunhu.cloud.cash.module.splash.model.source.local.ISplashLocalDataSource;
import com.android.yunhu.cloud.cash.module.splash.model.source.remote.ISplashRemoteDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashRepository_MembersInjector implements MembersInjector<SplashRepository> {
  private final Provider<ISplashRemoteDataSource> splashRemoteDataSourceProvider;

  private final Provider<ISplashLocalDataSource> splashLocalDataSourceProvider;

  public SplashRepository_MembersInjector(
      Provider<ISplashRemoteDataSource> splashRemoteDataSourceProvider,
      Provider<ISplashLocalDataSource> splashLocalDataSourceProvider) {
    this.splashRemoteDataSourceProvider = splashRemoteDataSourceProvider;
    this.splashLocalDataSourceProvider = splashLocalDataSourceProvider;
  }

  public static MembersInjector<SplashRepository> create(
      Provider<ISplashRemoteDataSource> splashRemoteDataSourceProvider,
      Provider<ISplashLocalDataSource> splashLocalDataSourceProvider) {
    return new SplashRepository_MembersInjector(splashRemoteDataSourceProvider, splashLocalDataSourceProvider);
  }

  @Override
  public void injectMembers(SplashRepository instance) {
    // Both providers are queried on every call, so injecting the same repository twice overwrites
    // its fields with whatever the providers return at that time.
    injectSplashRemoteDataSource(instance, splashRemoteDataSourceProvider.get());
    injectSplashLocalDataSource(instance, splashLocalDataSourceProvider.get());
  }

  /**
   * Static, so a component can set one field without an injector instance; no null check is made
   * on the value.
   */
  public static void injectSplashRemoteDataSource(SplashRepository instance,
      ISplashRemoteDataSource splashRemoteDataSource) {
    instance.splashRemoteDataSource = splashRemoteDataSource;
  }

  public static void injectSplashLocalDataSource(SplashRepository instance,
      ISplashLocalDataSource splashLocalDataSource) {
    instance.splashLocalDataSource = splashLocalDataSource;
  }
}
