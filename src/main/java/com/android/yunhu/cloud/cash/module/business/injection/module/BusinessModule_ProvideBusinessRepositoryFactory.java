/*
 * Turns the module's repository method into a Factory; each get() calls the module again and
 * null-checks the result.
 */
package com.android.yunhu.cloud.cash.module.business.injection.module;

import com.android.yunhu.cloud.cash.module.business.model.BusinessRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusinessModule_ProvideBusinessRepositoryFactory
    implements Factory<BusinessRepository> {
  private final BusinessModule module;

  public BusinessModule_ProvideBusinessRepositoryFactory(BusinessModule module) {
    this.module = module;
  }

  @Override
  public BusinessRepository get() {
    return provideBusinessRepository(module);
  }

  public static BusinessModule_ProvideBusinessRepositoryFactory create(BusinessModule module) {
    return new BusinessModule_ProvideBusinessRepositoryFactory(module);
  }

  public static BusinessRepository provideBusinessRepository(BusinessModule instance) {
    // This call does not set the repository's data-source fields; the component does that only in
    // inject(BusinessRepository).
    return Preconditions.checkNotNull(
        instance.provideBusinessRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
