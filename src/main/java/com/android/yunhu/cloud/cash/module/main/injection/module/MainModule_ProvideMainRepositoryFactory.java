/*
 * Exposes MainModule.provideMainRepository as a Dagger Factory. Every get() calls the module
 * method again, and the static helper turns a null result into a NullPointerException. Reuse of
 * one repository therefore depends on a memoizing wrapper around this factory.
 */
package com.android.yunhu.cloud.cash.module.main.injection.module;

import com.android.yunhu.cloud.cash.module.main.model.MainRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideMainRepositoryFactory implements Factory<MainRepository> {
  private final MainModule module;

  public MainModule_ProvideMainRepositoryFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MainRepository get() {
    return provideMainRepository(module);
  }

  public static MainModule_ProvideMainRepositoryFactory create(MainModule module) {
    return new MainModule_ProvideMainRepositoryFactory(module);
  }

  public static MainRepository provideMainRepository(MainModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMainRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
