/*
 * Exposes ReceptModule.provideReceptRepository as a provider of ReceptRepository. Each get goes
 * back to the module, because this factory keeps no instance of its own; sharing one repository
 * needs a caching provider around it.
 */
package com.android.yunhu.cloud.cash.module.recept.injection.module;

import com.android.yunhu.cloud.cash.module.recept.model.ReceptRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReceptModule_ProvideReceptRepositoryFactory
    implements Factory<ReceptRepository> {
  private final ReceptModule module;

  public ReceptModule_ProvideReceptRepositoryFactory(ReceptModule module) {
    this.module = module;
  }

  @Override
  public ReceptRepository get() {
    return provideReceptRepository(module);
  }

  public static ReceptModule_ProvideReceptRepositoryFactory create(ReceptModule module) {
    return new ReceptModule_ProvideReceptRepositoryFactory(module);
  }

  public static ReceptRepository provideReceptRepository(ReceptModule instance) {
    // A null from the module becomes a NullPointerException that carries this message.
    return Preconditions.checkNotNull(instance.provideReceptRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
