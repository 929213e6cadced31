/*
 * Fills a MainRepository's remote and local data source fields. injectMembers pulls one fresh
 * value from each held provider and assigns it. The static inject methods let a caller that
 * already holds the values set the fields directly without creating an injector. Direct field
 * assignment means those fields must be accessible from this package.
 */
package com.android.yunhu.cloud.cash.module.main.model;

import com.android.yunhu.cloud.cash.module.main.model.source.local.IMainLocalDataSource;
import com.android.yunhu.cloud.cash.module.main.model.source.remote.IMainRemoteDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainRepository_MembersInjector implements MembersInjector<MainRepository> {
  private final Provider<IMainRemoteDataSource> mainRemoteDataSourceProvider;

  private final Provider<IMainLocalDataSource> mainLocalDataSourceProvider;

  public MainRepository_MembersInjector(
      Provider<IMainRemoteDataSource> mainRemoteDataSourceProvider,
      Provider<IMainLocalDataSource> mainLocalDataSourceProvider) {
    this.mainRemoteDataSourceProvider = mainRemoteDataSourceProvider;
    this.mainLocalDataSourceProvider = mainLocalDataSourceProvider;
  }

  public static MembersInjector<MainRepository> create(
      Provider<IMainRemoteDataSource> mainRemoteDataSourceProvider,
      Provider<IMainLocalDataSource> mainLocalDataSourceProvider) {
    return new MainRepository_MembersInjector(
        mainRemoteDataSourceProvider, mainLocalDataSourceProvider);
  }

  /**
   * The two fields are independent, so the remote-then-local order does not matter. Each call
   * overwrites any values already in the fields.
   */
  @Override
  public void injectMembers(MainRepository instance) {
    injectMainRemoteDataSource(instance, mainRemoteDataSourceProvider.get());
    injectMainLocalDataSource(instance, mainLocalDataSourceProvider.get());
  }

  /**
   * This writes the field directly, bypassing any setter. Passing null simply clears the field.
   */
  public static void injectMainRemoteDataSource(
      MainRepository instance, IMainRemoteDataSource mainRemoteDataSource) {
    instance.mainRemoteDataSource = mainRemoteDataSource;
  }

  public static void injectMainLocalDataSource(
      MainRepository instance, IMainLocalDataSource mainLocalDataSource) {
    instance.mainLocalDataSource = mainLocalDataSource;
  }
}
