/*
 * Returns the H5Repository that the held H5Module's provideH5Repository makes, calling it again on
 * each get(). Reuse of one repository depends on an outer wrapper.
 */
package com.android.yunhu.cloud.cash.module.h5.injection.module;

import com.android.yunhu.cloud.cash.module.h5.model.H5Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class H5Module_ProvideH5RepositoryFactory implements Factory<H5Repository> {
  private final H5Module module;

  public H5Module_ProvideH5RepositoryFactory(H5Module module) {
    this.module = module;
  }

  @Override
  public H5Repository get() {
    return provideH5Repository(module);
  }

  public static H5Module_ProvideH5RepositoryFactory create(H5Module module) {
    return new H5Module_ProvideH5RepositoryFactory(module);
  }

  public static H5Repository provideH5Repository(H5Module instance) {
    // Any null result raises a NullPointerException with this message rather than being returned.
    return Preconditions.checkNotNull(
        instance.provideH5Repository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
