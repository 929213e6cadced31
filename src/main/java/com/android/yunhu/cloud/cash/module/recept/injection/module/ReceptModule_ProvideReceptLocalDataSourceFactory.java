/*
 * Supplies the recept local data source by calling ReceptModule.provideReceptLocalDataSource and
 * rejecting a null result. An instance acts as a provider, and the static method lets a caller get
 * the value without one.
 */
package com.android.yunhu.cloud.cash.module.recept.injection.module;

import com.android.yunhu.cloud.cash.module.recept.model.source.local.IReceptLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReceptModule_ProvideReceptLocalDataSourceFactory
    implements Factory<IReceptLocalDataSource> {
  private final ReceptModule module;

  public ReceptModule_ProvideReceptLocalDataSourceFactory(ReceptModule module) {
    this.module = module;
  }

  @Override
  public IReceptLocalDataSource get() {
    return provideReceptLocalDataSource(module);
  }

  public static ReceptModule_ProvideReceptLocalDataSourceFactory create(ReceptModule module) {
    return new ReceptModule_ProvideReceptLocalDataSourceFactory(module);
  }

  /**
   * If the module method returns null, this throws a NullPointerException with the message below,
   * so no consumer ever receives null.
   */
  public static IReceptLocalDataSource provideReceptLocalDataSource(ReceptModule instance) {
    return Preconditions.checkNotNull(instance.provideReceptLocalDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
