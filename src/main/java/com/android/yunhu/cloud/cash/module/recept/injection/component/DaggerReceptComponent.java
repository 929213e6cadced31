/*
 * Wires the receipt screens and repository to one set of shared dependencies. The Builder takes a
 * ReceptModule or creates a default one, and the constructor then wraps each module factory in
 * DoubleCheck. Because of that wrapper, each binding is created once per component on first use
 * and then reused. The activity, both fragments and the repository are filled through the inject
 * methods, which write the cached instances into their fields. This component builds the
 * repository from the module, while its data sources reach it only when inject(repository) is
 * called.
 */
package com.android.yunhu.cloud.cash.module.recept.injection.component;

import com.android.yunhu.cloud.cash.module.recept.injection.module.ReceptModule;
import com.android.yunhu.cloud.cash.module.recept.injection.module.ReceptModule_ProvideReceptLocalDataSourceFactory;
import com.android.yunhu.cloud.cash.module.recept.injection.module.ReceptModule_ProvideReceptRemoteDataSourceFactory;
import com.android.yunhu.cloud.cash.module.recept.injection.module.ReceptModule_ProvideReceptRepositoryFactory;
import com.android.yunhu.cloud.cash.module.recept.injection.module.ReceptModule_ProvideReceptViewModelFactoryFactory;
import com.android.yunhu.cloud.cash.module.recept.model.ReceptRepository;
import com.android.yunhu.cloud.cash.module.recept.model.ReceptRepository_MembersInjector;
import com.android.yunhu.cloud.cash.module.recept.model.source.local.IReceptLocalDataSource;
import com.android.yunhu.cloud.cash.module.recept.model.source.remote.IReceptRemoteDataSource;
import com.android.yunhu.cloud.cash.module.recept.view.ReceptActivity;
import com.android.yunhu.cloud.cash.module.recept.view.ReceptActivity_MembersInjector;
import com.android.yunhu.cloud.cash.module.recept.view.ReceptSuccessFragment;
import com.android.yunhu.cloud.cash.module.recept.view.ReceptSuccessFragment_MembersInjector;
import com.android.yunhu.cloud.cash.module.recept.view.ReceptWaitingFragment;
import com.android.yunhu.cloud.cash.module.recept.view.ReceptWaitingFragment_MembersInjector;
import com.android.yunhu.cloud.cash.module.recept.viewmodel.ReceptViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerReceptComponent implements ReceptComponent {
  /**
   * All providers are assigned once in initialize and never replaced, so every injection from one
   * component shares the same instances.
   */
  private Provider<ReceptRepository> provideReceptRepositoryProvider;

  private Provider<ReceptViewModelFactory> provideReceptViewModelFactoryProvider;

  private Provider<IReceptRemoteDataSource> provideReceptRemoteDataSourceProvider;

  private Provider<IReceptLocalDataSource> provideReceptLocalDataSourceProvider;

  private DaggerReceptComponent(ReceptModule receptModuleParam) {

    // All wiring happens here, so every inject method can assume the providers are non-null.
    initialize(receptModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Equivalent to builder().build() with no module given, which falls back to a new default
   * ReceptModule.
   */
  public static ReceptComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ReceptModule receptModuleParam) {
    // The repository provider must exist before the next line, which takes it as an argument; it
    // is only passed on here, not yet asked for a value.
    this.provideReceptRepositoryProvider = DoubleCheck.provider(ReceptModule_ProvideReceptRepositoryFactory.create(receptModuleParam));
    // The view-model factory is built lazily from the cached repository, so the activity and both
    // fragments all get one factory sharing one repository.
    this.provideReceptViewModelFactoryProvider = DoubleCheck.provider(ReceptModule_ProvideReceptViewModelFactoryFactory.create(receptModuleParam, provideReceptRepositoryProvider));
    this.provideReceptRemoteDataSourceProvider = DoubleCheck.provider(ReceptModule_ProvideReceptRemoteDataSourceFactory.create(receptModuleParam));
    this.provideReceptLocalDataSourceProvider = DoubleCheck.provider(ReceptModule_ProvideReceptLocalDataSourceFactory.create(receptModuleParam));
  }

  /**
   * Fills only the view-model factory field; the activity's other setup is left to its own code.
   */
  @Override
  public void injectActivity(ReceptActivity activity) {
    injectReceptActivity(activity);
  }

  @Override
  public void injectFragment(ReceptWaitingFragment fragment) {
    injectReceptWaitingFragment(fragment);
  }

  @Override
  public void injectFragment(ReceptSuccessFragment fragment) {
    injectReceptSuccessFragment(fragment);
  }

  /**
   * The repository is not built by the constructor here, so its data-source fields stay unset
   * until this method is called on it.
   */
  @Override
  public void inject(ReceptRepository repository) {
    injectReceptRepository(repository);
  }

  /**
   * Each call returns the same cached factory, so re-injecting a recreated activity hands it the
   * instance the earlier one had.
   */
  private ReceptActivity injectReceptActivity(ReceptActivity instance) {
    ReceptActivity_MembersInjector.injectReceptFactory(instance, provideReceptViewModelFactoryProvider.get());
    return instance;
  }

  private ReceptWaitingFragment injectReceptWaitingFragment(ReceptWaitingFragment instance) {
    ReceptWaitingFragment_MembersInjector.injectReceptFactory(instance, provideReceptViewModelFactoryProvider.get());
    return instance;
  }

  private ReceptSuccessFragment injectReceptSuccessFragment(ReceptSuccessFragment instance) {
    ReceptSuccessFragment_MembersInjector.injectReceptFactory(instance, provideReceptViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * The two data sources come from their own cached providers, so injecting two repositories gives
   * both the same remote and local source.
   */
  private ReceptRepository injectReceptRepository(ReceptRepository instance) {
    ReceptRepository_MembersInjector.injectReceptRemoteDataSource(instance, provideReceptRemoteDataSourceProvider.get());
    ReceptRepository_MembersInjector.injectReceptLocalDataSource(instance, provideReceptLocalDataSourceProvider.get());
    return instance;
  }

  /**
   * Collects the optional module before building; each build() makes a new component with its own
   * caches.
   */
  public static final class Builder {
    private ReceptModule receptModule;

    private Builder() {
    }

    public Builder receptModule(ReceptModule receptModule) {
      // Passing null throws a NullPointerException at once instead of falling back to the default
      // module.
      this.receptModule = Preconditions.checkNotNull(receptModule);
      return this;
    }

    public ReceptComponent build() {
      // A missing module is replaced by a new ReceptModule, which needs the module to have a
      // usable no-argument constructor.
      if (receptModule == null) {
        this.receptModule  = new ReceptModule();
      }
      return new DaggerReceptComponent(receptModule);
    }
  }
}
