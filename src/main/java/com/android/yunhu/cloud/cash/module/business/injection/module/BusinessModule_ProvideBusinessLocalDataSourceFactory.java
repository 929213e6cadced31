/*
 * Adapts the module's local data-source method into a Factory: get() calls the module each time,
 * and the static helper rejects a null result.
 */
package com.android.yunhu.cloud.cash.module.business.injection.module;

import com.android.yunhu.cloud.cash.module.business.model.source.local.IBusinessLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusinessModule_ProvideBusinessLocalDataSourceFactory
    implements Factory<IBusinessLocalDataSource> {
  private final BusinessModule module;

  public BusinessModule_ProvideBusinessLocalDataSourceFactory(BusinessModule module) {
    this.module = module;
  }

  @Override
  public IBusinessLocalDataSource get() {
    // No caching happens here; wrapping in DoubleCheck, as the component does, is what makes it
    // return one instance.
    return provideBusinessLocalDataSource(module);
  }

  public static BusinessModule_ProvideBusinessLocalDataSourceFactory create(BusinessModule module) {
    return new BusinessModule_ProvideBusinessLocalDataSourceFactory(module);
  }

  public static IBusinessLocalDataSource provideBusinessLocalDataSource(BusinessModule instance) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideBusinessLocalDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
