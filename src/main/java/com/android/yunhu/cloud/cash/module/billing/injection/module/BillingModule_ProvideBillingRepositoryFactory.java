/*
 * Supplies a BillingRepository by calling the stored module's provideBillingRepository on every
 * get(); any reuse of one repository comes from the caller's wrapper.
 */
package com.android.yunhu.cloud.cash.module.billing.injection.module;

import com.android.yunhu.cloud.cash.module.billing.model.BillingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BillingModule_ProvideBillingRepositoryFactory implements Factory<BillingRepository> {
  private final BillingModule module;

  public BillingModule_ProvideBillingRepositoryFactory(BillingModule module) {
    this.module = module;
  }

  @Override
  public BillingRepository get() {
    return provideBillingRepository(module);
  }

  public static BillingModule_ProvideBillingRepositoryFactory create(BillingModule module) {
    return new BillingModule_ProvideBillingRepositoryFactory(module);
  }

  public static BillingRepository provideBillingRepository(BillingModule instance) {
    // A null repository from the module stops here with a NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideBillingRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
