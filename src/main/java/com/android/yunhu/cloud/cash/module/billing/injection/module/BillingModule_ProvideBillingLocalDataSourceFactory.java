/*
 * Supplies the billing local data source by calling the stored module's
 * provideBillingLocalDataSource each time get() runs. Nothing is cached here, so sharing depends
 * on any wrapper the caller puts around this factory.
 */
package com.android.yunhu.cloud.cash.module.billing.injection.module;

import com.android.yunhu.cloud.cash.module.billing.model.source.local.IBillingLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BillingModule_ProvideBillingLocalDataSourceFactory implements Factory<IBillingLocalDataSource> {
  private final BillingModule module;

  public BillingModule_ProvideBillingLocalDataSourceFactory(BillingModule module) {
    this.module = module;
  }

  @Override
  public IBillingLocalDataSource get() {
    return provideBillingLocalDataSource(module);
  }

  public static BillingModule_ProvideBillingLocalDataSourceFactory create(BillingModule module) {
    return new BillingModule_ProvideBillingLocalDataSourceFactory(module);
  }

  public static IBillingLocalDataSource provideBillingLocalDataSource(BillingModule instance) {
    // A null from the module fails here with a NullPointerException carrying this message, so it
    // never reaches the object being injected.
    return Preconditions.checkNotNull(instance.provideBillingLocalDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
