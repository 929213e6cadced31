/*
 * Sets the two data-source fields of a BillingRepository from providers given at construction.
 * injectMembers takes one value from each provider and writes the remote source first, then the
 * local one. The static inject methods do the same single field writes and can be called directly
 * with a value already in hand.
 */
package com.android.yunhu.cloud.cash.module.billing.model;

import com.android.yunhu.cloud.cash.module.billing.model.source.local.IBillingLocalDataSource;
import com.android.yunhu.cloud.cash.module.billing.model.source.remote.IBillingRemoteDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillingRepository_MembersInjector implements MembersInjector<BillingRepository> {
  /**
   * Queried once per injectMembers call; whether it returns a new or a shared instance depends on
   * the provider passed in.
   */
  private final Provider<IBillingRemoteDataSource> billingRemoteDataSourceProvider;

  private final Provider<IBillingLocalDataSource> billingLocalDataSourceProvider;

  public BillingRepository_MembersInjector(
      Provider<IBillingRemoteDataSource> billingRemoteDataSourceProvider,
      Provider<IBillingLocalDataSource> billingLocalDataSourceProvider) {
    this.billingRemoteDataSourceProvider = billingRemoteDataSourceProvider;
    this.billingLocalDataSourceProvider = billingLocalDataSourceProvider;
  }

  public static MembersInjector<BillingRepository> create(
      Provider<IBillingRemoteDataSource> billingRemoteDataSourceProvider,
      Provider<IBillingLocalDataSource> billingLocalDataSourceProvider) {
    return new BillingRepository_MembersInjector(billingRemoteDataSourceProvider, billingLocalDataSourceProvider);
  }

  @Override
  public void injectMembers(BillingRepository instance) {
    injectBillingRemoteDataSource(instance, billingRemoteDataSourceProvider.get());
    injectBillingLocalDataSource(instance, billingLocalDataSourceProvider.get());
  }

  public static void injectBillingRemoteDataSource(BillingRepository instance,
      IBillingRemoteDataSource billingRemoteDataSource) {
    // Plain field write, so the field must be reachable from this package; a null argument is
    // stored as is.
    instance.billingRemoteDataSource = billingRemoteDataSource;
  }

  public static void injectBillingLocalDataSource(BillingRepository instance,
      IBillingLocalDataSource billingLocalDataSource) {
    instance.billingLocalDataSource = billingLocalDataSource;
  }
}
