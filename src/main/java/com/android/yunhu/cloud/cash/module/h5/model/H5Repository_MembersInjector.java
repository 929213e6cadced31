/*
 * Fills the two data-source fields of an H5Repository from two providers held since construction.
 * injectMembers pulls one value from each provider on every call, remote first and then local, and
 * hands each to a static setter. The static setters also let a caller that already holds the
 * objects assign them without building this injector.
 */
package com.android.yunhu.cloud.cash.module.h5.model;

import com.android.yunhu.cloud.cash.module.h5.model.source.local.IH5LocalDataSource;
import com.android.yunhu.cloud.cash.module.h5.model.source.remote.IH5RemoteDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class H5Repository_MembersInjector implements MembersInjector<H5Repository> {
  private final Provider<IH5RemoteDataSource> h5RemoteDataSourceProvider;

  private final Provider<IH5LocalDataSource> h5LocalDataSourceProvider;

  public H5Repository_MembersInjector(
      Provider<IH5RemoteDataSource> h5RemoteDataSourceProvider,
      Provider<IH5LocalDataSource> h5LocalDataSourceProvider) {
    this.h5RemoteDataSourceProvider = h5RemoteDataSourceProvider;
    this.h5LocalDataSourceProvider = h5LocalDataSourceProvider;
  }

  public static MembersInjector<H5Repository> create(
      Provider<IH5RemoteDataSource> h5RemoteDataSourceProvider,
      Provider<IH5LocalDataSource> h5LocalDataSourceProvider) {
    return new H5Repository_MembersInjector(
        h5RemoteDataSourceProvider, h5LocalDataSourceProvider);
  }

  @Override
  public void injectMembers(H5Repository instance) {
    // Each call asks the providers again, so whether repositories share the same data sources
    // depends on how those providers cache.
    injectH5RemoteDataSource(instance, h5RemoteDataSourceProvider.get());
    injectH5LocalDataSource(instance, h5LocalDataSourceProvider.get());
  }

  public static void injectH5RemoteDataSource(H5Repository instance,
      IH5RemoteDataSource h5RemoteDataSource) {
    // Plain field write with no null check; the field must be visible to this package for the
    // assignment to compile.
    instance.h5RemoteDataSource = h5RemoteDataSource;
  }

  public static void injectH5LocalDataSource(H5Repository instance,
      IH5LocalDataSource h5LocalDataSource) {
    instance.h5LocalDataSource = h5LocalDataSource;
  }
}
