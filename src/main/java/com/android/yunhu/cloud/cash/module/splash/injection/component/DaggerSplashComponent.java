/*
 * Wires the splash screen's object graph from one SplashModule. The Builder supplies the module,
 * or a default one if none is given. The constructor then runs initialize once to wrap each module
 * factory in DoubleCheck. The two inject methods then fill SplashActivity and SplashRepository
 * fields from those cached providers. Because every provider is wrapped in DoubleCheck, each
 * binding is created at most once per component instance and shared by all injections made through
 * it.
 */
package com.android.yunhu.cloud.cash.module.splash.injection.component;

import com.android.yunhu.cloud.cash.module.splash.injection.module.SplashModule;
import com.android.yunhu.cloud.cash.module.splash.injection.module.SplashModule_ProvideSplashLocalDataSourceFactory;
import com.android.yunhu.cloud.cash.module.splash.injection.module.SplashModule_ProvideSplashRemoteDataSourceFactory;
import com.android.yunhu.cloud.cash.module.splash.injection.module.SplashModule_ProvideSplashRepositoryFactory;
import com.android.yunhu.cloud.cash.module.splash.injection.module.SplashModule_ProvideSplashViewModelFactoryFactory;
import com.android.yunhu.cloud.cash.module.splash.model.SplashRepository;
import com.android.yunhu.cloud.cash.module.splash.model.SplashRepository_MembersInjector;
import com.android.yunhu.cloud.cash.module.splash.model.source.local.ISplashLocalDataSource;
import com.android.yunhu.cloud.cash.module.splash.model.source.remote.ISplashRemoteDataSource;
import com.android.yunhu.cloud.cash.module.splash.view.SplashActivity;
import com.android.yunhu.cloud.cash.module.splash.view.SplashActivity_MembersInjector;
import com.android.yunhu.cloud.cash.module.splash.viewmodel.SplashViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSplashComponent implements SplashComponent {
  /**
   * Cached per component instance; the view model factory provider depends on it, so it must be
   * assigned first in initialize.
   */
  private Provider<SplashRepository> provideSplashRepositoryProvider;

  private Provider<SplashViewModelFactory> provideSplashViewModelFactoryProvider;

  private Provider<ISplashRemoteDataSource> provideSplashRemoteDataSourceProvider;

  private Provider<ISplashLocalDataSource> provideSplashLocalDataSourceProvider;

  private DaggerSplashComponent(SplashModule splashModuleParam) {
    initialize(splashModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  public static SplashComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SplashModule splashModuleParam) {
    // Order matters here: the next line passes provideSplashRepositoryProvider by value, so
    // assigning it any later would hand null to the view model factory.
    this.provideSplashRepositoryProvider = DoubleCheck.provider(SplashModule_ProvideSplashRepositoryFactory.create(splashModuleParam));
    this.provideSplashViewModelFactoryProvider = DoubleCheck.provider(SplashModule_ProvideSplashViewModelFactoryFactory.create(splashModuleParam, provideSplashRepositoryProvider));
    // Neither data source provider feeds the repository provider; only injectSplashRepository uses
    // them, so their place after it is free.
    this.provideSplashRemoteDataSourceProvider = DoubleCheck.provider(SplashModule_ProvideSplashRemoteDataSourceFactory.create(splashModuleParam));
    this.provideSplashLocalDataSourceProvider = DoubleCheck.provider(SplashModule_ProvideSplashLocalDataSourceFactory.create(splashModuleParam));
  }

  @Override
  public void injectActivity(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(SplashRepository splashRepository) {
    injectSplashRepository(splashRepository);
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    // The first call creates the view model factory, and later injections on this component
    // receive the same instance.
    SplashActivity_MembersInjector.injectSplashFactory(instance, provideSplashViewModelFactoryProvider.get());
    return instance;
  }

  private SplashRepository injectSplashRepository(SplashRepository instance) {
    // Fills only the repository passed in; each data source is created on first use and shared by
    // later injections.
    SplashRepository_MembersInjector.injectSplashRemoteDataSource(instance, provideSplashRemoteDataSourceProvider.get());
    SplashRepository_MembersInjector.injectSplashLocalDataSource(instance, provideSplashLocalDataSourceProvider.get());
    return instance;
  }

  public static final class Builder {
    private SplashModule splashModule;

    private Builder() {
    }

    public Builder splashModule(SplashModule splashModule) {
      // An explicit null is rejected at once with NullPointerException, unlike leaving the module
      // unset.
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    public SplashComponent build() {
      // When no module was given, a new SplashModule from its no-argument constructor is used,
      // which is what create() relies on.
      if (splashModule == null) {
        this.splashModule = new SplashModule();
      }
      return new DaggerSplashComponent(splashModule);
    }
  }
}
