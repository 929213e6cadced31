/*
 * Wires the business module's object graph: four providers are built from one BusinessModule and
 * used to fill fields of the repository, three fragments and a bill-detail activity. Each provider
 * is wrapped by DoubleCheck, so within one component the first get() runs the module method and
 * later calls return that same object; all four view classes therefore share one view-model
 * factory. The view-model factory provider is built on top of the repository provider, and this
 * component fills the repository's data sources only through inject(BusinessRepository).
 */
package com.android.yunhu.cloud.cash.module.business.injection.component;

import com.android.yunhu.cloud.cash.module.business.injection.module.BusinessModule;
import com.android.yunhu.cloud.cash.module.business.injection.module.BusinessModule_ProvideBusinessLocalDataSourceFactory;
import com.android.yunhu.cloud.cash.module.business.injection.module.BusinessModule_ProvideBusinessRemoteDataSourceFactory;
import com.android.yunhu.cloud.cash.module.business.injection.module.BusinessModule_ProvideBusinessRepositoryFactory;
import com.android.yunhu.cloud.cash.module.business.injection.module.BusinessModule_ProvideBusinessViewModelFactoryFactory;
import com.android.yunhu.cloud.cash.module.business.model.BusinessRepository;
import com.android.yunhu.cloud.cash.module.business.model.BusinessRepository_MembersInjector;
import com.android.yunhu.cloud.cash.module.business.model.source.local.IBusinessLocalDataSource;
import com.android.yunhu.cloud.cash.module.business.model.source.remote.IBusinessRemoteDataSource;
import com.android.yunhu.cloud.cash.module.business.view.BusinessBillDetailActivity;
import com.android.yunhu.cloud.cash.module.business.view.BusinessBillDetailActivity_MembersInjector;
import com.android.yunhu.cloud.cash.module.business.view.BusinessBillsFragment;
import com.android.yunhu.cloud.cash.module.business.view.BusinessBillsFragment_MembersInjector;
import com.android.yunhu.cloud.cash.module.business.view.BusinessFragment;
import com.android.yunhu.cloud.cash.module.business.view.BusinessFragment_MembersInjector;
import com.android.yunhu.cloud.cash.module.business.view.BusinessSummaryFragment;
import com.android.yunhu.cloud.cash.module.business.view.BusinessSummaryFragment_MembersInjector;
import com.android.yunhu.cloud.cash.module.business.viewmodel.BusinessViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBusinessComponent implements BusinessComponent {
  /**
   * All four providers are assigned once, in initialize, and not changed afterwards.
   */
  private Provider<IBusinessRemoteDataSource> provideBusinessRemoteDataSourceProvider;

  private Provider<IBusinessLocalDataSource> provideBusinessLocalDataSourceProvider;

  private Provider<BusinessRepository> provideBusinessRepositoryProvider;

  private Provider<BusinessViewModelFactory> provideBusinessViewModelFactoryProvider;

  private DaggerBusinessComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with no module set, so build supplies a default BusinessModule.
   */
  public static BusinessComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck caches per provider object, so each component instance keeps its own cached
    // values.
    this.provideBusinessRemoteDataSourceProvider = DoubleCheck.provider(BusinessModule_ProvideBusinessRemoteDataSourceFactory.create(builder.businessModule));
    this.provideBusinessLocalDataSourceProvider = DoubleCheck.provider(BusinessModule_ProvideBusinessLocalDataSourceFactory.create(builder.businessModule));
    this.provideBusinessRepositoryProvider = DoubleCheck.provider(BusinessModule_ProvideBusinessRepositoryFactory.create(builder.businessModule));
    // Order matters: the repository provider must already be assigned when it is captured here;
    // moving this line above the previous one would pass null and fail at the first get().
    this.provideBusinessViewModelFactoryProvider = DoubleCheck.provider(BusinessModule_ProvideBusinessViewModelFactoryFactory.create(builder.businessModule, provideBusinessRepositoryProvider));
  }

  @Override
  public void inject(BusinessRepository businessRepository) {
    // Sets the remote and local data sources from the cached providers, so every repository
    // injected by this component receives the same two source objects.
    injectBusinessRepository(businessRepository);
  }

  @Override
  public void injectFragment(BusinessFragment businessFragment) {
    injectBusinessFragment(businessFragment);
  }

  @Override
  public void injectFragment(BusinessSummaryFragment businessSummaryFragment) {
    injectBusinessSummaryFragment(businessSummaryFragment);
  }

  @Override
  public void injectFragment(BusinessBillsFragment businessBillsFragment) {
    injectBusinessBillsFragment(businessBillsFragment);
  }

  /**
   * Though named injectFragment, this overload takes the bill-detail activity; it is chosen by
   * argument type like the other overloads.
   */
  @Override
  public void injectFragment(BusinessBillDetailActivity businessBillDetailActivity) {
    injectBusinessBillDetailActivity(businessBillDetailActivity);
  }

  private BusinessRepository injectBusinessRepository(BusinessRepository instance) {
    BusinessRepository_MembersInjector.injectBusinessRemoteDataSource(instance, provideBusinessRemoteDataSourceProvider.get());
    BusinessRepository_MembersInjector.injectBusinessLocalDataSource(instance, provideBusinessLocalDataSourceProvider.get());
    return instance;
  }

  private BusinessFragment injectBusinessFragment(BusinessFragment instance) {
    // The first get() of this provider, from any path, builds the shared factory and, through it,
    // obtains the repository from the module.
    BusinessFragment_MembersInjector.injectBusinessFactory(instance, provideBusinessViewModelFactoryProvider.get());
    return instance;
  }

  private BusinessSummaryFragment injectBusinessSummaryFragment(BusinessSummaryFragment instance) {
    BusinessSummaryFragment_MembersInjector.injectBusinessFactory(instance, provideBusinessViewModelFactoryProvider.get());
    return instance;
  }

  private BusinessBillsFragment injectBusinessBillsFragment(BusinessBillsFragment instance) {
    BusinessBillsFragment_MembersInjector.injectBusinessFactory(instance, provideBusinessViewModelFactoryProvider.get());
    return instance;
  }

  private BusinessBillDetailActivity injectBusinessBillDetailActivity(
      BusinessBillDetailActivity instance) {
    BusinessBillDetailActivity_MembersInjector.injectBusinessFactory(instance, provideBusinessViewModelFactoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private BusinessModule businessModule;

    private Builder() {
    }

    /**
     * Rejects null with a NullPointerException; a later call replaces an earlier module.
     */
    public Builder businessModule(BusinessModule businessModule) {
      this.businessModule = Preconditions.checkNotNull(businessModule);
      return this;
    }

    public BusinessComponent build() {
      // With no module given, a default one from the no-argument constructor is used.
      if (businessModule == null) {
        this.businessModule = new BusinessModule();
      }
      return new DaggerBusinessComponent(this);
    }
  }
}
