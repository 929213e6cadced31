/*
 * Fills the two data-source fields of an existing ReceptRepository rather than creating one.
 * injectMembers pulls a remote and a local data source from their providers and writes them
 * straight into the repository's fields, so those fields must be reachable from this package.
 */
package com.android.yunhu.cloud.cash.module.recept.model;

import com.android.yunhu.cloud.cash.module.recept.model.source.local.IReceptLocalDataSource;
import com.android.yunhu.cloud.cash.module.recept.model.source.remote.IReceptRemoteDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceptRepository_MembersInjector
    implements MembersInjector<ReceptRepository> {
  private final Provider<IReceptRemoteDataSource> receptRemoteDataSourceProvider;

  private final Provider<IReceptLocalDataSource> receptLocalDataSourceProvider;

  public ReceptRepository_MembersInjector(
      Provider<IReceptRemoteDataSource> receptRemoteDataSourceProvider,
      Provider<IReceptLocalDataSource> receptLocalDataSourceProvider) {
    this.receptRemoteDataSourceProvider = receptRemoteDataSourceProvider;
    this.receptLocalDataSourceProvider = receptLocalDataSourceProvider;
  }

  public static MembersInjector<ReceptRepository> create(
      Provider<IReceptRemoteDataSource> receptRemoteDataSourceProvider,
      Provider<IReceptLocalDataSource> receptLocalDataSourceProvider) {
    return new ReceptRepository_MembersInjector(receptRemoteDataSourceProvider, receptLocalDataSourceProvider);
  }

  /**
   * Remote is set before local. Each call runs both providers' get again, so injecting the same
   * repository twice replaces both fields with whatever the providers return next.
   */
  @Override
  public void injectMembers(ReceptRepository instance) {
    injectReceptRemoteDataSource(instance, receptRemoteDataSourceProvider.get());
    injectReceptLocalDataSource(instance, receptLocalDataSourceProvider.get());
  }

  /**
   * These static setters let a component assign one field without building this injector.
   */
  public static void injectReceptRemoteDataSource(ReceptRepository instance,
      IReceptRemoteDataSource receptRemoteDataSource) {
    instance.receptRemoteDataSource = receptRemoteDataSource;
  }

  public static void injectReceptLocalDataSource(ReceptRepository instance,
      IReceptLocalDataSource receptLocalDataSource) {
    instance.receptLocalDataSource = receptLocalDataSource;
  }
}
