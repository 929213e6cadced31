/*
 * Builds the home module's object graph and injects it into the repository and two fragments. The
 * Builder supplies a HomeModule, creating a default one if none is given. The constructor wraps
 * each module factory in DoubleCheck, so each provider creates its object once per component and
 * then returns that same instance. The view-model factory provider depends on the repository
 * provider, so both fragments receive the same factory, built around the same repository. This
 * component sets the repository's data sources only through inject(HomeRepository).
 */
package com.android.yunhu.cloud.cash.module.home.injection.component;

import com.android.yunhu.cloud.cash.module.home.injection.module.HomeModule;
import com.android.yunhu.cloud.cash.module.home.injection.module.HomeModule_ProvideHomeLocalDataSourceFactory;
import com.android.yunhu.cloud.cash.module.home.injection.module.HomeModule_ProvideHomeRemoteDataSourceFactory;
import com.android.yunhu.cloud.cash.module.home.injection.module.HomeModule_ProvideHomeRepositoryFactory;
import com.android.yunhu.cloud.cash.module.home.injection.module.HomeModule_ProvideHomeViewModelFactoryFactory;
import com.android.yunhu.cloud.cash.module.home.model.HomeRepository;
import com.android.yunhu.cloud.cash.module.home.model.HomeRepository_MembersInjector;
import com.android.yunhu.cloud.cash.module.home.model.source.local.IHomeLocalDataSource;
import com.android.yunhu.cloud.cash.module.home.model.source.remote.IHomeRemoteDataSource;
import com.android.yunhu.cloud.cash.module.home.view.HomeFragment;
import com.android.yunhu.cloud.cash.module.home.view.HomeFragment_MembersInjector;
import com.android.yunhu.cloud.cash.module.home.view.MedicalHomeFragment;
import com.android.yunhu.cloud.cash.module.home.view.MedicalHomeFragment_MembersInjector;
import com.android.yunhu.cloud.cash.module.home.viewmodel.HomeViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHomeComponent implements HomeComponent {
  /**
   * Each of the four providers is assigned once in initialize and then read by the inject helpers
   * or by another provider.
   */
  private Provider<IHomeRemoteDataSource> provideHomeRemoteDataSourceProvider;

  private Provider<IHomeLocalDataSource> provideHomeLocalDataSourceProvider;

  private Provider<HomeRepository> provideHomeRepositoryProvider;

  private Provider<HomeViewModelFactory> provideHomeViewModelFactoryProvider;

  private DaggerHomeComponent(HomeModule homeModule) {

    initialize(homeModule);

  }

  public static Builder builder() {
    return new Builder();
  }

  public static HomeComponent create() {
    return new Builder().build();
  }

  private void initialize(final HomeModule homeModule) {
    // DoubleCheck memoizes with locking, so concurrent first calls still yield one remote data
    // source.
    this.provideHomeRemoteDataSourceProvider = DoubleCheck.provider(HomeModule_ProvideHomeRemoteDataSourceFactory.create(homeModule));

    this.provideHomeLocalDataSourceProvider = DoubleCheck.provider(HomeModule_ProvideHomeLocalDataSourceFactory.create(homeModule));

    this.provideHomeRepositoryProvider = DoubleCheck.provider(HomeModule_ProvideHomeRepositoryFactory.create(homeModule));

    // The repository provider must be assigned before this line, or the view-model factory would
    // capture null.
    this.provideHomeViewModelFactoryProvider = DoubleCheck.provider(HomeModule_ProvideHomeViewModelFactoryFactory.create(homeModule, provideHomeRepositoryProvider));
  }

  @Override
  public void inject(HomeRepository homeRepository) {
    injectHomeRepository(homeRepository);
      }

    @Override
  public void injectFragment(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
      }

    @Override
  public void injectFragment(MedicalHomeFragment medicalHomeFragment) {
    injectMedicalHomeFragment(medicalHomeFragment);
  }

  private HomeRepository injectHomeRepository(HomeRepository instance) {
    // Each get() returns the cached data source, so repeated injections give every repository the
    // same two objects.
    HomeRepository_MembersInjector.injectHomeRemoteDataSource(instance, provideHomeRemoteDataSourceProvider.get());
    HomeRepository_MembersInjector.injectHomeLocalDataSource(instance, provideHomeLocalDataSourceProvider.get());
    return instance;
  }

  private HomeFragment injectHomeFragment(HomeFragment instance) {
    // The first get() here also creates the repository through the chained provider.
    HomeFragment_MembersInjector.injectHomeFactory(instance, provideHomeViewModelFactoryProvider.get());
    return instance;
  }

  private MedicalHomeFragment injectMedicalHomeFragment(MedicalHomeFragment instance) {
    MedicalHomeFragment_MembersInjector.injectHomeFactory(instance, provideHomeViewModelFactoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private HomeModule homeModule;

    private Builder() {
    }

    public Builder homeModule(HomeModule homeModule) {
      // A null module is rejected at once with a NullPointerException instead of being replaced by
      // the default.
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public HomeComponent build() {
      // A module passed through homeModule wins; otherwise a new default HomeModule is made, so
      // create() and builder().build() behave alike.
      if (homeModule == null) {
        this.homeModule = new HomeModule();
      }
      return new DaggerHomeComponent(homeModule);
    }
  }
}
