/*
 * Supplies the billing remote data source by calling the stored module's
 * provideBillingRemoteDataSource each time get() runs. Nothing is cached here, so sharing depends
 * on any wrapper the caller puts around this factory.
 */
package com.android.yunhu.cloud.cash.module.billing.injection.module;

import com.android.yunhu.cloud.cash.module.billing.model.source.remote.IBillingRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BillingModule_ProvideBillingRemoteDataSourceFactory implements Factory<IBillingRemoteDataSource> {
  private final BillingModule module;

  public BillingModule_ProvideBillingRemoteDataSourceFactory(BillingModule module) {
    this.module = module;
  }

  @Override
  public IBillingRemoteDataSource get() {
    return provideBillingRemoteDataSource(module);
  }

  public static BillingModule_ProvideBillingRemoteDataSourceFactory create(BillingModule module) {
    return new BillingModule_ProvideBillingRemoteDataSourceFactory(module);
  }

  public static IBillingRemoteDataSource provideBillingRemoteDataSource(BillingModule instance) {
    // A null from the module fails here with a NullPointerException carrying this message, so it
    // never reaches the object being injected.
    return Preconditions.checkNotNull(instance.provideBillingRemoteDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
