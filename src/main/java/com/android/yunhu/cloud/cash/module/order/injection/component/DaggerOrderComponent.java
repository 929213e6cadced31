/*
 * Assembles the order module's objects. The Builder supplies an OrderModule, or a default one, and
 * initialize wraps each module factory in a DoubleCheck provider. The inject methods then copy
 * those objects into an OrderRepository, an OrderFragment or an OrderDetailActivity. Memoization
 * means one component creates each data source, the repository and the view-model factory at most
 * once. The fragment and the activity therefore receive the same OrderViewModelFactory instance.
 * That factory is built from the repository provider, so the first injection of a view also
 * creates the repository.
 */
package com.android.yunhu.cloud.cash.module.order.injection.component;

import com.android.yunhu.cloud.cash.module.order.injection.module.OrderModule;
import com.android.yunhu.cloud.cash.module.order.injection.module.OrderModule_ProvideOrderLocalDataSourceFactory;
import com.android.yunhu.cloud.cash.module.order.injection.module.OrderModule_ProvideOrderRemoteDataSourceFactory;
import com.android.yunhu.cloud.cash.module.order.injection.module.OrderModule_ProvideOrderRepositoryFactory;
import com.android.yunhu.cloud.cash.module.order.injection.module.OrderModule_ProvideOrderViewModelFactoryFactory;
import com.android.yunhu.cloud.cash.module.order.model.OrderRepository;
import com.android.yunhu.cloud.cash.module.order.model.OrderRepository_MembersInjector;
import com.android.yunhu.cloud.cash.module.order.model.source.local.IOrderLocalDataSource;
import com.android.yunhu.cloud.cash.module.order.model.source.remote.IOrderRemoteDataSource;
import com.android.yunhu.cloud.cash.module.order.view.OrderDetailActivity;
import com.android.yunhu.cloud.cash.module.order.view.OrderDetailActivity_MembersInjector;
import com.android.yunhu.cloud.cash.module.order.view.OrderFragment;
import com.android.yunhu.cloud.cash.module.order.view.OrderFragment_MembersInjector;
import com.android.yunhu.cloud.cash.module.order.viewmodel.OrderViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrderComponent implements OrderComponent {
  /**
   * All four providers are assigned in initialize and never reassigned, so each keeps returning
   * its first cached result.
   */
  private Provider<IOrderRemoteDataSource> provideOrderRemoteDataSourceProvider;

  private Provider<IOrderLocalDataSource> provideOrderLocalDataSourceProvider;

  private Provider<OrderRepository> provideOrderRepositoryProvider;

  private Provider<OrderViewModelFactory> provideOrderViewModelFactoryProvider;

  private DaggerOrderComponent(OrderModule orderModuleParam) {
    initialize(orderModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static OrderComponent create() {
    return new Builder().build();
  }

  /**
   * The providers are assigned in dependency order, with the repository before the view-model
   * factory that reads it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final OrderModule orderModuleParam) {
    this.provideOrderRemoteDataSourceProvider =
        DoubleCheck.provider(
            OrderModule_ProvideOrderRemoteDataSourceFactory.create(orderModuleParam));
    this.provideOrderLocalDataSourceProvider =
        DoubleCheck.provider(
            OrderModule_ProvideOrderLocalDataSourceFactory.create(orderModuleParam));
    this.provideOrderRepositoryProvider =
        DoubleCheck.provider(OrderModule_ProvideOrderRepositoryFactory.create(orderModuleParam));
    // The repository provider is passed by reference and captured now. If it were still null here,
    // every later get() would throw.
    this.provideOrderViewModelFactoryProvider =
        DoubleCheck.provider(
            OrderModule_ProvideOrderViewModelFactoryFactory.create(
                orderModuleParam, provideOrderRepositoryProvider));
  }

  @Override
  public void inject(OrderRepository orderRepository) {
    injectOrderRepository(orderRepository);
  }

  @Override
  public void injectFragment(OrderFragment orderFragment) {
    injectOrderFragment(orderFragment);
  }

  /**
   * This overload takes an OrderDetailActivity. Java resolves injectFragment by argument type, so
   * callers pass either a fragment or the activity to the same method name.
   */
  @Override
  public void injectFragment(OrderDetailActivity orderDetailActivity) {
    injectOrderDetailActivity(orderDetailActivity);
  }

  /**
   * The data sources come from memoized providers, so every repository this component injects
   * shares one remote and one local source. The component fills these fields only through
   * inject(OrderRepository).
   */
  private OrderRepository injectOrderRepository(OrderRepository instance) {
    OrderRepository_MembersInjector.injectOrderRemoteDataSource(
        instance, provideOrderRemoteDataSourceProvider.get());
    OrderRepository_MembersInjector.injectOrderLocalDataSource(
        instance, provideOrderLocalDataSourceProvider.get());
    return instance;
  }

  private OrderFragment injectOrderFragment(OrderFragment instance) {
    OrderFragment_MembersInjector.injectOrderFactory(
        instance, provideOrderViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * This uses the same provider as the fragment path, so the activity and the fragment get one
   * shared factory instance.
   */
  private OrderDetailActivity injectOrderDetailActivity(OrderDetailActivity instance) {
    OrderDetailActivity_MembersInjector.injectOrderFactory(
        instance, provideOrderViewModelFactoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private OrderModule orderModule;

    private Builder() {}

    public Builder orderModule(OrderModule orderModule) {
      // A null argument throws a NullPointerException immediately instead of falling back to the
      // default module.
      this.orderModule = Preconditions.checkNotNull(orderModule);
      return this;
    }

    /**
     * When orderModule was never set, a fresh OrderModule is used. This makes create() equivalent
     * to builder().build().
     */
    public OrderComponent build() {
      if (orderModule == null) {
        this.orderModule = new OrderModule();
      }
      return new DaggerOrderComponent(orderModule);
    }
  }
}
