/*
 * Builds a ScanCodeViewModelFactory from ScanCodeModule, taking its ScanCodeRepository dependency
 * as a Provider rather than as a ready instance. The repository is resolved only when get() runs,
 * and the module then combines it into the view-model factory.
 */
package com.android.yunhu.cloud.cash.module.scancode.injection.module;

import com.android.yunhu.cloud.cash.module.scancode.model.ScanCodeRepository;
import com.android.yunhu.cloud.cash.module.scancode.viewmodel.ScanCodeViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanCodeModule_ProvideScanCodeViewModelFactoryFactory
    implements Factory<ScanCodeViewModelFactory> {
  private final ScanCodeModule module;

  /**
   * Held as a Provider so the repository is fetched lazily at each get(), not when this factory is
   * constructed.
   */
  private final Provider<ScanCodeRepository> repositoryProvider;

  public ScanCodeModule_ProvideScanCodeViewModelFactoryFactory(
      ScanCodeModule module, Provider<ScanCodeRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ScanCodeViewModelFactory get() {
    // repositoryProvider.get() runs on every call, so whether successive view-model factories
    // share one repository depends entirely on how the provider passed to create was wrapped.
    return provideScanCodeViewModelFactory(module, repositoryProvider.get());
  }

  public static ScanCodeModule_ProvideScanCodeViewModelFactoryFactory create(
      ScanCodeModule module, Provider<ScanCodeRepository> repositoryProvider) {
    return new ScanCodeModule_ProvideScanCodeViewModelFactoryFactory(module, repositoryProvider);
  }

  public static ScanCodeViewModelFactory provideScanCodeViewModelFactory(
      ScanCodeModule instance, ScanCodeRepository repository) {
    // Same non-null rule as the other module factories: a null view-model factory raises a
    // NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideScanCodeViewModelFactory(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
