/*
 * Fills the two data-source fields of a HomeRepository under Dagger's MembersInjector contract.
 * The injector keeps one provider per dependency. injectMembers asks each provider for a value and
 * passes it to the matching static setter, remote first and then local, with each provider queried
 * once per call. The static setters can also be called on their own to set a single field.
 */
package com.android.yunhu.cloud.cash.module.home.model;

import com.android.yunhu.cloud.cash.module.home.model.source.local.IHomeLocalDataSource;
import com.android.yunhu.cloud.cash.module.home.model.source.remote.IHomeRemoteDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeRepository_MembersInjector implements MembersInjector<HomeRepository> {
  /**
   * Providers are kept unresolved. get() runs only inside injectMembers, so the dependency is
   * looked up each time an instance is injected, not when the injector is built.
   */
  private final Provider<IHomeRemoteDataSource> homeRemoteDataSourceProvider;

  private final Provider<IHomeLocalDataSource> homeLocalDataSourceProvider;

  public HomeRepository_MembersInjector(
      Provider<IHomeRemoteDataSource> homeRemoteDataSourceProvider,
      Provider<IHomeLocalDataSource> homeLocalDataSourceProvider) {
    this.homeRemoteDataSourceProvider = homeRemoteDataSourceProvider;
    this.homeLocalDataSourceProvider = homeLocalDataSourceProvider;
  }

  public static MembersInjector<HomeRepository> create(
      Provider<IHomeRemoteDataSource> homeRemoteDataSourceProvider,
      Provider<IHomeLocalDataSource> homeLocalDataSourceProvider) {
    return new HomeRepository_MembersInjector(homeRemoteDataSourceProvider, homeLocalDataSourceProvider);
  }

  @Override
  public void injectMembers(HomeRepository instance) {
    injectHomeRemoteDataSource(instance, homeRemoteDataSourceProvider.get());
    injectHomeLocalDataSource(instance, homeLocalDataSourceProvider.get());
  }

  /**
   * Writes the field directly, so HomeRepository must keep it visible to this package. No null
   * check is made here.
   */
  public static void injectHomeRemoteDataSource(HomeRepository instance,
      IHomeRemoteDataSource homeRemoteDataSource) {
    instance.homeRemoteDataSource = homeRemoteDataSource;
  }

  public static void injectHomeLocalDataSource(HomeRepository instance,
      IHomeLocalDataSource homeLocalDataSource) {
    instance.homeLocalDataSource = homeLocalDataSource;
  }
}
