/*
 * Wraps ReceptModule.provideReceptRemoteDataSource as a provider. get delegates to the static
 * method, which calls the module every time; this factory keeps no instance of its own.
 */
package com.android.yunhu.cloud.cash.module.recept.injection.module;

import com.android.yunhu.cloud.cash.module.recept.model.source.remote.IReceptRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReceptModule_ProvideReceptRemoteDataSourceFactory
    implements Factory<IReceptRemoteDataSource> {
  private final ReceptModule module;

  public ReceptModule_ProvideReceptRemoteDataSourceFactory(ReceptModule module) {
    this.module = module;
  }

  @Override
  public IReceptRemoteDataSource get() {
    return provideReceptRemoteDataSource(module);
  }

  public static ReceptModule_ProvideReceptRemoteDataSourceFactory create(ReceptModule module) {
    return new ReceptModule_ProvideReceptRemoteDataSourceFactory(module);
  }

  /**
   * A null from the module fails fast here with a NullPointerException instead of reaching a
   * consumer.
   */
  public static IReceptRemoteDataSource provideReceptRemoteDataSource(ReceptModule instance) {
    return Preconditions.checkNotNull(instance.provideReceptRemoteDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
