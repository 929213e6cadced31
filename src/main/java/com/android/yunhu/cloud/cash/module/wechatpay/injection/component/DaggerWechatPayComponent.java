/*
 * Wires the objects behind WechatPayActivity: the builder supplies a WechatPayModule, initialize
 * wraps each of its four provide methods in a caching provider, and the two inject methods write
 * provider results into an activity or a repository. Each binding is built on first use and then
 * shared by every later injection through this component.
 */
package com.android.yunhu.cloud.cash.module.wechatpay.injection.component;

import com.android.yunhu.cloud.cash.module.wechatpay.injection.module.WechatPayModule;
import com.android.yunhu.cloud.cash.module.wechatpay.injection.module.WechatPayModule_ProvideWechatPayLocalDataSourceFactory;
import com.android.yunhu.cloud.cash.module.wechatpay.injection.module.WechatPayModule_ProvideWechatPayRemoteDataSourceFactory;
import com.android.yunhu.cloud.cash.module.wechatpay.injection.module.WechatPayModule_ProvideWechatPayRepositoryFactory;
import com.android.yunhu.cloud.cash.module.wechatpay.injection.module.WechatPayModule_ProvideWechatPayViewModelFactoryFactory;
import com.android.yunhu.cloud.cash.module.wechatpay.model.WechatPayRepository;
import com.android.yunhu.cloud.cash.module.wechatpay.model.WechatPayRepository_MembersInjector;
import com.android.yunhu.cloud.cash.module.wechatpay.model.source.local.IWechatPayLocalDataSource;
import com.android.yunhu.cloud.cash.module.wechatpay.model.source.remote.IWechatPayRemoteDataSource;
import com.android.yunhu.cloud.cash.module.wechatpay.view.WechatPayActivity;
import com.android.yunhu.cloud.cash.module.wechatpay.view.WechatPayActivity_MembersInjector;
import com.android.yunhu.cloud.cash.module.wechatpay.viewmodel.WechatPayViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerWechatPayComponent implements WechatPayComponent {
  /**
   * Set once by initialize, which the constructor runs, so all four are ready before any inject
   * call.
   */
  private Provider<WechatPayRepository> provideWechatPayRepositoryProvider;

  private Provider<WechatPayViewModelFactory> provideWechatPayViewModelFactoryProvider;

  private Provider<IWechatPayRemoteDataSource> provideWechatPayRemoteDataSourceProvider;

  private Provider<IWechatPayLocalDataSource> provideWechatPayLocalDataSourceProvider;

  private DaggerWechatPayComponent(WechatPayModule appModule) {

    initialize(appModule);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() without a module, so build falls back to a new default
   * WechatPayModule.
   */
  public static WechatPayComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final WechatPayModule appModule) {

    // Must be assigned before the view model factory provider, which captures this field's current
    // value; reversing the order would hand that provider null and its get() would throw.
    // DoubleCheck calls the module on the first get() only and returns that same repository
    // afterwards.
    this.provideWechatPayRepositoryProvider =
        DoubleCheck.provider(
            WechatPayModule_ProvideWechatPayRepositoryFactory.create(appModule));

    this.provideWechatPayViewModelFactoryProvider =
        DoubleCheck.provider(
            WechatPayModule_ProvideWechatPayViewModelFactoryFactory.create(
                appModule, provideWechatPayRepositoryProvider));

    this.provideWechatPayRemoteDataSourceProvider =
        DoubleCheck.provider(WechatPayModule_ProvideWechatPayRemoteDataSourceFactory.create(appModule));

    this.provideWechatPayLocalDataSourceProvider =
        DoubleCheck.provider(WechatPayModule_ProvideWechatPayLocalDataSourceFactory.create(appModule));
  }

  @Override
  public void injectActivity(WechatPayActivity activity) {

    injectWechatPayActivity(activity);
  }

  @Override
  public void inject(WechatPayRepository wechatpayRepository) {

    injectWechatPayRepository(wechatpayRepository);
  }

  private WechatPayActivity injectWechatPayActivity(WechatPayActivity instance) {

    // The first activity injected triggers building the repository and then the factory; later
    // activities receive the same factory instance.
    WechatPayActivity_MembersInjector.injectWechatpayFactory(
        instance, provideWechatPayViewModelFactoryProvider.get());
    return instance;
  }

  private WechatPayRepository injectWechatPayRepository(WechatPayRepository instance) {

    // Remote is set before local, and each is the instance cached on its provider's first get(),
    // so all repositories injected through this component share the same two sources.
    WechatPayRepository_MembersInjector.injectWechatpayRemoteDataSource(
        instance, provideWechatPayRemoteDataSourceProvider.get());

    WechatPayRepository_MembersInjector.injectWechatpayLocalDataSource(
        instance, provideWechatPayLocalDataSourceProvider.get());
    return instance;
  }

  public static final class Builder {
    private WechatPayModule wechatPayModule;

    private Builder() {}

    public Builder wechatPayModule(WechatPayModule module) {
      this.wechatPayModule = Preconditions.checkNotNull(module);
      return this;
    }

    public WechatPayComponent build() {
      // Null here means the optional setter was never called; passing null to the setter itself
      // throws via checkNotNull.
      if (wechatPayModule == null) {
        this.wechatPayModule = new WechatPayModule();
      }
      return new DaggerWechatPayComponent(wechatPayModule);
    }
  }
}
