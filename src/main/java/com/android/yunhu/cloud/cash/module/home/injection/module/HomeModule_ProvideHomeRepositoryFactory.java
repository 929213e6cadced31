/*
 * Factory that obtains a HomeRepository from the stored module on each get(), rejecting null.
 */
package com.android.yunhu.cloud.cash.module.home.injection.module;

import com.android.yunhu.cloud.cash.module.home.model.HomeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideHomeRepositoryFactory implements Factory<HomeRepository> {
  private final HomeModule module;

  public HomeModule_ProvideHomeRepositoryFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public HomeRepository get() {
    return provideHomeRepository(module);
  }

  public static HomeModule_ProvideHomeRepositoryFactory create(HomeModule module) {
    return new HomeModule_ProvideHomeRepositoryFactory(module);
  }

  public static HomeRepository provideHomeRepository(HomeModule instance) {
    // The module method takes no arguments, so this factory needs no other provider; the static
    // form lets callers use it without an instance.
    return Preconditions.checkNotNull(instance.provideHomeRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
