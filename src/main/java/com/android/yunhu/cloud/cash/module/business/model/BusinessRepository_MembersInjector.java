/*
 * Sets the two data-source fields of a BusinessRepository that already exists, using the Provider
 * objects given at construction. injectMembers asks each provider for a value and passes it to the
 * matching static setter, assigning the remote source before the local one. The static setters can
 * also be called directly with a ready value, which skips the providers entirely.
 */
package com.android.yunhu.cloud.cash.module.business.model;

import com.android.yunhu.cloud.cash.module.business.model.source.local.IBusinessLocalDataSource;
import com.android.yunhu.cloud.cash.module.business.model.source.remote.IBusinessRemoteDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BusinessRepository_MembersInjector implements MembersInjector<BusinessRepository> {
  private final Provider<IBusinessRemoteDataSource> businessRemoteDataSourceProvider;

  private final Provider<IBusinessLocalDataSource> businessLocalDataSourceProvider;

  public BusinessRepository_MembersInjector(
      Provider<IBusinessRemoteDataSource> businessRemoteDataSourceProvider,
      Provider<IBusinessLocalDataSource> businessLocalDataSourceProvider) {
    this.businessRemoteDataSourceProvider = businessRemoteDataSourceProvider;
    this.businessLocalDataSourceProvider = businessLocalDataSourceProvider;
  }

  public static MembersInjector<BusinessRepository> create(
      Provider<IBusinessRemoteDataSource> businessRemoteDataSourceProvider,
      Provider<IBusinessLocalDataSource> businessLocalDataSourceProvider) {
    return new BusinessRepository_MembersInjector(
        businessRemoteDataSourceProvider, businessLocalDataSourceProvider);
  }

  @Override
  public void injectMembers(BusinessRepository instance) {
    injectBusinessRemoteDataSource(instance, businessRemoteDataSourceProvider.get());
    injectBusinessLocalDataSource(instance, businessLocalDataSourceProvider.get());
  }

  public static void injectBusinessRemoteDataSource(
      BusinessRepository instance, IBusinessRemoteDataSource businessRemoteDataSource) {
    // The field is written from outside BusinessRepository, so it must not be private there.
    instance.businessRemoteDataSource = businessRemoteDataSource;
  }

  public static void injectBusinessLocalDataSource(
      BusinessRepository instance, IBusinessLocalDataSource businessLocalDataSource) {
    instance.businessLocalDataSource = businessLocalDataSource;
  }
}
