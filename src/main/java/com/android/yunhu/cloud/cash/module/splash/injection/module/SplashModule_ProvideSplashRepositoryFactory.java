/*
 * Supplies the SplashRepository to Dagger from the held SplashModule; it has no inputs of its own,
 * so get() simply calls provideSplashRepository on the module.
 */
package com.android.yunhu.cloud.cash.module.splash.injection.module;

import com.android.yunhu.cloud.cash.module.splash.model.SplashRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashModule_ProvideSplashRepositoryFactory implements Factory<SplashRepository> {
  private final SplashModule module;

  public SplashModule_ProvideSplashRepositoryFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public SplashRepository get() {
    return provideSplashRepository(module);
  }

  public static SplashModule_ProvideSplashRepositoryFactory create(SplashModule module) {
    return new SplashModule_ProvideSplashRepositoryFactory(module);
  }

  public static SplashRepository provideSplashRepository(SplashModule instance) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // consumers never receive a null repository.
    return Preconditions.checkNotNull(instance.provideSplashRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
