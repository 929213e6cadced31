/*
 * Builds and holds the object graph for the billing screens. One BillingModule supplies the remote
 * and local data sources, the repository and the view-model factory, and each is wrapped so this
 * component asks the module for it at most once and then reuses it. The inject and injectActivity
 * methods are the entry points; they fill fields on a repository or on one of three activities
 * constructed elsewhere. The repository handed to the factory comes straight from the module, and
 * its data-source fields are filled only if a caller passes it to inject.
 */
package com.android.yunhu.cloud.cash.module.billing.injection.component;

import com.android.yunhu.cloud.cash.module.billing.injection.module.BillingModule;
import com.android.yunhu.cloud.cash.module.billing.injection.module.BillingModule_ProvideBillingLocalDataSourceFactory;
import com.android.yunhu.cloud.cash.module.billing.injection.module.BillingModule_ProvideBillingRemoteDataSourceFactory;
import com.android.yunhu.cloud.cash.module.billing.injection.module.BillingModule_ProvideBillingRepositoryFactory;
import com.android.yunhu.cloud.cash.module.billing.injection.module.BillingModule_ProvideBillingViewModelFactoryFactory;
import com.android.yunhu.cloud.cash.module.billing.model.BillingRepository;
import com.android.yunhu.cloud.cash.module.billing.model.BillingRepository_MembersInjector;
import com.android.yunhu.cloud.cash.module.billing.model.source.local.IBillingLocalDataSource;
import com.android.yunhu.cloud.cash.module.billing.model.source.remote.IBillingRemoteDataSource;
import com.android.yunhu.cloud.cash.module.billing.view.BillingActivity;
import com.android.yunhu.cloud.cash.module.billing.view.BillingActivity_MembersInjector;
import com.android.yunhu.cloud.cash.module.billing.view.RelateOtcActivity;
import com.android.yunhu.cloud.cash.module.billing.view.RelateOtcActivity_MembersInjector;
import com.android.yunhu.cloud.cash.module.billing.view.SearchGoodsActivity;
import com.android.yunhu.cloud.cash.module.billing.view.SearchGoodsActivity_MembersInjector;
import com.android.yunhu.cloud.cash.module.billing.viewmodel.BillingViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBillingComponent implements BillingComponent {
  private Provider<IBillingRemoteDataSource> provideBillingRemoteDataSourceProvider;

  private Provider<IBillingLocalDataSource> provideBillingLocalDataSourceProvider;

  private Provider<BillingRepository> provideBillingRepositoryProvider;

  private Provider<BillingViewModelFactory> provideBillingViewModelFactoryProvider;

  /**
   * Private so that instances come only from Builder, which always supplies a non-null module.
   */
  private DaggerBillingComponent(BillingModule billingModuleParam) {
    initialize(billingModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  public static BillingComponent create() {
    return new Builder().build();
  }

  /**
   * Each DoubleCheck.provider wrapper keeps the first value it returns, so a second
   * provideBillingViewModelFactoryProvider.get() gives back the object from the first call without
   * calling the module again. The repository provider must be assigned before the view-model
   * factory line, because that factory receives it; swapping the two lines would pass null.
   */
  private void initialize(final BillingModule billingModuleParam) {
    this.provideBillingRemoteDataSourceProvider = DoubleCheck.provider(BillingModule_ProvideBillingRemoteDataSourceFactory.create(billingModuleParam));
    this.provideBillingLocalDataSourceProvider = DoubleCheck.provider(BillingModule_ProvideBillingLocalDataSourceFactory.create(billingModuleParam));
    this.provideBillingRepositoryProvider = DoubleCheck.provider(BillingModule_ProvideBillingRepositoryFactory.create(billingModuleParam));
    this.provideBillingViewModelFactoryProvider = DoubleCheck.provider(BillingModule_ProvideBillingViewModelFactoryFactory.create(billingModuleParam, provideBillingRepositoryProvider));
  }

  /**
   * Entry point for a repository built outside the graph; the work is done in
   * injectBillingRepository.
   */
  @Override
  public void inject(BillingRepository billingRepository) {
    injectBillingRepository(billingRepository);
  }

  @Override
  public void injectActivity(BillingActivity billingActivity) {
    injectBillingActivity(billingActivity);
  }

  @Override
  public void injectActivity(SearchGoodsActivity searchGoodsActivity) {
    injectSearchGoodsActivity(searchGoodsActivity);
  }

  @Override
  public void injectActivity(RelateOtcActivity relateOtcActivity) {
    injectRelateOtcActivity(relateOtcActivity);
  }

  /**
   * Reads the cached providers, so every repository passed in here receives the same remote and
   * local data-source objects.
   */
  private BillingRepository injectBillingRepository(BillingRepository instance) {
    BillingRepository_MembersInjector.injectBillingRemoteDataSource(instance, provideBillingRemoteDataSourceProvider.get());
    BillingRepository_MembersInjector.injectBillingLocalDataSource(instance, provideBillingLocalDataSourceProvider.get());
    return instance;
  }

  /**
   * The three activity injectors read one cached provider, so BillingActivity, SearchGoodsActivity
   * and RelateOtcActivity get the same BillingViewModelFactory for the life of this component.
   */
  private BillingActivity injectBillingActivity(BillingActivity instance) {
    BillingActivity_MembersInjector.injectBillingFactory(instance, provideBillingViewModelFactoryProvider.get());
    return instance;
  }

  private SearchGoodsActivity injectSearchGoodsActivity(SearchGoodsActivity instance) {
    SearchGoodsActivity_MembersInjector.injectBillingFactory(instance, provideBillingViewModelFactoryProvider.get());
    return instance;
  }

  private RelateOtcActivity injectRelateOtcActivity(RelateOtcActivity instance) {
    RelateOtcActivity_MembersInjector.injectBillingFactory(instance, provideBillingViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Collects the optional module; build() falls back to a new BillingModule when none was given.
   */
  public static final class Builder {
    private BillingModule billingModule;

    private Builder() {
    }

    public Builder billingModule(BillingModule billingModule) {
      // Rejects null right away instead of letting build() quietly replace it with a default
      // module.
      this.billingModule = Preconditions.checkNotNull(billingModule);
      return this;
    }

    public BillingComponent build() {
      if (billingModule == null) {
        this.billingModule = new BillingModule();
      }
      return new DaggerBillingComponent(billingModule);
    }
  }
}
