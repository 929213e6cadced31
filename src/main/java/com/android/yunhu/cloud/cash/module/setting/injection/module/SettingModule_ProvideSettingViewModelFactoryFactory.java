/*
 * Builds a SettingViewModelFactory by passing a SettingRepository, fetched from repositoryProvider
 * at get() time, into SettingModule.provideSettingViewModelFactory. The repository provider
 * decides whether that repository is shared or new each time, because this class adds no caching
 * of its own.
 */
package com.android.yunhu.cloud.cash.module.setting.injection.module;

import com.android.yunhu.cloud.cash.module.setting.model.SettingRepository;
import com.android.yunhu.cloud.cash.module.setting.viewmodel.SettingViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingModule_ProvideSettingViewModelFactoryFactory implements Factory<SettingViewModelFactory> {
  private final SettingModule module;

  /**
   * Read inside get() and not at construction, so the repository is only obtained when a view
   * model factory is requested.
   */
  private final Provider<SettingRepository> repositoryProvider;

  public SettingModule_ProvideSettingViewModelFactoryFactory(SettingModule module,
      Provider<SettingRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SettingViewModelFactory get() {
    return provideSettingViewModelFactory(module, repositoryProvider.get());
  }

  public static SettingModule_ProvideSettingViewModelFactoryFactory create(SettingModule module,
      Provider<SettingRepository> repositoryProvider) {
    return new SettingModule_ProvideSettingViewModelFactoryFactory(module, repositoryProvider);
  }

  /**
   * A null from the module raises NullPointerException.
   */
  public static SettingViewModelFactory provideSettingViewModelFactory(SettingModule instance,
      SettingRepository repository) {
    return Preconditions.checkNotNull(
        instance.provideSettingViewModelFactory(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
