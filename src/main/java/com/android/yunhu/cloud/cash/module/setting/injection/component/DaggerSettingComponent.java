/*
 * Assembles the setting module's object graph from SettingModule. The constructor's initialize
 * wraps every module factory in DoubleCheck, so each dependency is created at most once per
 * component and then reused. The inject methods fill fields on activities and a repository that
 * were created elsewhere. The Builder supplies a default SettingModule when none is given, so
 * create() and builder().build() both yield a working component.
 */
package com.android.yunhu.cloud.cash.module.setting.injection.component;

import com.android.yunhu.cloud.cash.module.setting.injection.module.SettingModule;
import com.android.yunhu.cloud.cash.module.setting.injection.module.SettingModule_ProvideSettingLocalDataSourceFactory;
import com.android.yunhu.cloud.cash.module.setting.injection.module.SettingModule_ProvideSettingRemoteDataSourceFactory;
import com.android.yunhu.cloud.cash.module.setting.injection.module.SettingModule_ProvideSettingRepositoryFactory;
import com.android.yunhu.cloud.cash.module.setting.injection.module.SettingModule_ProvideSettingViewModelFactoryFactory;
import com.android.yunhu.cloud.cash.module.setting.model.SettingRepository;
import com.android.yunhu.cloud.cash.module.setting.model.SettingRepository_MembersInjector;
import com.android.yunhu.cloud.cash.module.setting.model.source.local.ISettingLocalDataSource;
import com.android.yunhu.cloud.cash.module.setting.model.source.remote.ISettingRemoteDataSource;
import com.android.yunhu.cloud.cash.module.setting.view.SettingActivity;
import com.android.yunhu.cloud.cash.module.setting.view.SettingActivity_MembersInjector;
import com.android.yunhu.cloud.cash.module.setting.view.SettingPasswordActivity;
import com.android.yunhu.cloud.cash.module.setting.view.SettingPasswordActivity_MembersInjector;
import com.android.yunhu.cloud.cash.module.setting.viewmodel.SettingViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSettingComponent implements SettingComponent {
  /**
   * These providers are assigned only in initialize and stay unchanged afterwards; each one
   * memoizes its first result for this component instance.
   */
  private Provider<SettingRepository> provideSettingRepositoryProvider;

  private Provider<SettingViewModelFactory> provideSettingViewModelFactoryProvider;

  private Provider<ISettingRemoteDataSource> provideSettingRemoteDataSourceProvider;

  private Provider<ISettingLocalDataSource> provideSettingLocalDataSourceProvider;

  private DaggerSettingComponent(SettingModule settingModule) {
    initialize(settingModule);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut equivalent to builder().build() with the default SettingModule.
   */
  public static SettingComponent create() {
    return new Builder().build();
  }

  private void initialize(final SettingModule settingModule) {
    // Must come first because the view-model factory below captures this provider field's current
    // value; reversing the order would hand it null.
    this.provideSettingRepositoryProvider =
        DoubleCheck.provider(SettingModule_ProvideSettingRepositoryFactory.create(settingModule));

    // The view-model factory pulls the repository from the scoped provider, so every
    // SettingViewModelFactory in this component wraps the same repository.
    this.provideSettingViewModelFactoryProvider =
        DoubleCheck.provider(
            SettingModule_ProvideSettingViewModelFactoryFactory.create(
                settingModule, provideSettingRepositoryProvider));

    // The data source providers feed only injectSettingRepository, which is reached only through
    // inject(SettingRepository); the repository from the module gets its data sources only when
    // something calls inject with it.
    this.provideSettingRemoteDataSourceProvider =
            DoubleCheck.provider(
                    SettingModule_ProvideSettingRemoteDataSourceFactory.create(
                            settingModule));

    this.provideSettingLocalDataSourceProvider =
            DoubleCheck.provider(
                    SettingModule_ProvideSettingLocalDataSourceFactory.create(
                            settingModule));
  }

  @Override
  public void injectActivity(SettingActivity activity) {
    injectSettingActivity(activity);
  }

  @Override
  public void inject(SettingRepository repository) {
    injectSettingRepository(repository);
  }

  @Override
  public void injectActivity(SettingPasswordActivity activity) {
    injectSettingPasswordActivity(activity);
  }

  private SettingActivity injectSettingActivity(SettingActivity instance) {
    // Because the provider is DoubleCheck-wrapped, SettingActivity and SettingPasswordActivity
    // receive the same SettingViewModelFactory instance within one component.
    SettingActivity_MembersInjector.injectSettingFactory(instance, provideSettingViewModelFactoryProvider.get());
    return instance;
  }

  private SettingRepository injectSettingRepository(SettingRepository instance) {
    // The remote and local sources are memoized, so injecting several repositories gives them
    // identical source instances.
    SettingRepository_MembersInjector.injectSettingRemoteDataSource(instance, provideSettingRemoteDataSourceProvider.get());
    SettingRepository_MembersInjector.injectSettingLocalDataSource(instance, provideSettingLocalDataSourceProvider.get());
    return instance;
  }

  private SettingPasswordActivity injectSettingPasswordActivity(SettingPasswordActivity instance) {
    SettingPasswordActivity_MembersInjector.injectSettingFactory(instance, provideSettingViewModelFactoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private SettingModule settingModule;

    private Builder() {}

    public SettingComponent build() {
      // A missing module is created lazily here; the else path keeps the module set through
      // settingModule().
      if (settingModule == null) {
    	  settingModule = new SettingModule();
      }
      return new DaggerSettingComponent(settingModule);
    }

    public Builder settingModule(SettingModule settingModule) {
      // Rejects null at the setter, so build() never has to tell an explicit null apart from an
      // unset module.
      this.settingModule = Preconditions.checkNotNull(settingModule);
      return this;
    }
  }
}
