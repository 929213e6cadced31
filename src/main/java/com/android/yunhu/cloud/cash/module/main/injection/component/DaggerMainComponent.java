/*
 * Assembles the main screen's objects. The Builder supplies a MainModule, or a default one, and
 * initialize wraps each module factory in a DoubleCheck provider. The inject methods then copy
 * those objects into a MainRepository or a MainFragment. Because every provider is memoized, each
 * object is created at most once per component instance and is reused by all later injections. The
 * view-model factory is built from the repository provider, so the first request for it also
 * creates the repository.
 */
package com.android.yunhu.cloud.cash.module.main.injection.component;

import com.android.yunhu.cloud.cash.module.main.injection.module.MainModule;
import com.android.yunhu.cloud.cash.module.main.injection.module.MainModule_ProvideMainLocalDataSourceFactory;
import com.android.yunhu.cloud.cash.module.main.injection.module.MainModule_ProvideMainRemoteDataSourceFactory;
import com.android.yunhu.cloud.cash.module.main.injection.module.MainModule_ProvideMainRepositoryFactory;
import com.android.yunhu.cloud.cash.module.main.injection.module.MainModule_ProvideMainViewModelFactoryFactory;
import com.android.yunhu.cloud.cash.module.main.model.MainRepository;
import com.android.yunhu.cloud.cash.module.main.model.MainRepository_MembersInjector;
import com.android.yunhu.cloud.cash.module.main.model.source.local.IMainLocalDataSource;
import com.android.yunhu.cloud.cash.module.main.model.source.remote.IMainRemoteDataSource;
import com.android.yunhu.cloud.cash.module.main.view.MainActivity;
import com.android.yunhu.cloud.cash.module.main.view.MainFragment;
import com.android.yunhu.cloud.cash.module.main.view.MainFragment_MembersInjector;
import com.android.yunhu.cloud.cash.module.main.viewmodel.MainViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
  /**
   * Each of the four providers is assigned once in initialize. After that, every get() on it
   * returns the same instance.
   */
  private Provider<IMainRemoteDataSource> provideMainRemoteDataSourceProvider;

  private Provider<IMainLocalDataSource> provideMainLocalDataSourceProvider;

  private Provider<MainRepository> provideMainRepositoryProvider;

  private Provider<MainViewModelFactory> provideMainViewModelFactoryProvider;

  private DaggerMainComponent(MainModule mainModuleParam) {
    initialize(mainModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static MainComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final MainModule mainModuleParam) {
    // DoubleCheck.provider memoizes the factory, so the module method runs only once, even under
    // concurrent get() calls.
    this.provideMainRemoteDataSourceProvider =
        DoubleCheck.provider(MainModule_ProvideMainRemoteDataSourceFactory.create(mainModuleParam));
    this.provideMainLocalDataSourceProvider =
        DoubleCheck.provider(MainModule_ProvideMainLocalDataSourceFactory.create(mainModuleParam));
    this.provideMainRepositoryProvider =
        DoubleCheck.provider(MainModule_ProvideMainRepositoryFactory.create(mainModuleParam));
    // This must follow the repository assignment. The factory captures the provider reference at
    // this point, and a null reference here would make every later get() fail.
    this.provideMainViewModelFactoryProvider =
        DoubleCheck.provider(
            MainModule_ProvideMainViewModelFactoryFactory.create(
                mainModuleParam, provideMainRepositoryProvider));
  }

  @Override
  public void inject(MainRepository mainRepository) {
    injectMainRepository(mainRepository);
  }

  @Override
  public void injectFragment(MainFragment mainFragment) {
    injectMainFragment(mainFragment);
  }

  @Override
  public void injectActivity(MainActivity mainActivity) {}

  /**
   * Both values come from the memoized providers, so every repository injected by one component
   * shares the same remote and local source instances. This component fills those fields only
   * through inject(MainRepository).
   */
  private MainRepository injectMainRepository(MainRepository instance) {
    MainRepository_MembersInjector.injectMainRemoteDataSource(
        instance, provideMainRemoteDataSourceProvider.get());
    MainRepository_MembersInjector.injectMainLocalDataSource(
        instance, provideMainLocalDataSourceProvider.get());
    return instance;
  }

  /**
   * Every fragment injected by the same component receives the same MainViewModelFactory instance.
   */
  private MainFragment injectMainFragment(MainFragment instance) {
    MainFragment_MembersInjector.injectMainFactory(
        instance, provideMainViewModelFactoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private MainModule mainModule;

    private Builder() {}

    public Builder mainModule(MainModule mainModule) {
      // A null module fails here with a NullPointerException rather than being silently replaced
      // by the default in build().
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public MainComponent build() {
      // When no module was set, a fresh MainModule is used, so create() and builder().build()
      // produce equivalent components.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      return new DaggerMainComponent(mainModule);
    }
  }
}
