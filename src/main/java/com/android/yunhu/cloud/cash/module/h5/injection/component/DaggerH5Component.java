/*
 * Builds and holds the object graph for the H5 screens. An H5Module supplies a repository, a
 * view-model factory built from that repository, and remote and local data sources, and each is
 * wrapped so it is made at most once per component. The inject methods write the shared view-model
 * factory into H5Activity, PaySuccessActivity, GetLocationInformationActivity and H5Fragment, and
 * write the two data sources into an H5Repository. Every provider is set in the constructor,
 * before any inject call can run.
 */
package com.android.yunhu.cloud.cash.module.h5.injection.component;

import com.android.yunhu.cloud.cash.module.h5.injection.module.H5Module;
import com.android.yunhu.cloud.cash.module.h5.injection.module.H5Module_ProvideH5LocalDataSourceFactory;
import com.android.yunhu.cloud.cash.module.h5.injection.module.H5Module_ProvideH5RemoteDataSourceFactory;
import com.android.yunhu.cloud.cash.module.h5.injection.module.H5Module_ProvideH5RepositoryFactory;
import com.android.yunhu.cloud.cash.module.h5.injection.module.H5Module_ProvideH5ViewModelFactoryFactory;
import com.android.yunhu.cloud.cash.module.h5.model.H5Repository;
import com.android.yunhu.cloud.cash.module.h5.model.H5Repository_MembersInjector;
import com.android.yunhu.cloud.cash.module.h5.model.source.local.IH5LocalDataSource;
import com.android.yunhu.cloud.cash.module.h5.model.source.remote.IH5RemoteDataSource;
import com.android.yunhu.cloud.cash.module.h5.view.GetLocationInformationActivity;
import com.android.yunhu.cloud.cash.module.h5.view.GetLocationInformationActivity_MembersInjector;
import com.android.yunhu.cloud.cash.module.h5.view.H5Activity;
import com.android.yunhu.cloud.cash.module.h5.view.H5Activity_MembersInjector;
import com.android.yunhu.cloud.cash.module.h5.view.H5Fragment;
import com.android.yunhu.cloud.cash.module.h5.view.H5Fragment_MembersInjector;
import com.android.yunhu.cloud.cash.module.h5.view.PaySuccessActivity;
import com.android.yunhu.cloud.cash.module.h5.view.PaySuccessActivity_MembersInjector;
import com.android.yunhu.cloud.cash.module.h5.viewmodel.H5ViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerH5Component implements H5Component {
  /**
   * Each provider field is assigned once in initialize and holds a DoubleCheck wrapper. The first
   * get() builds the object, and later calls return that same object for this component.
   */
  private Provider<H5Repository> provideH5RepositoryProvider;

  private Provider<H5ViewModelFactory> provideH5ViewModelFactoryProvider;

  private Provider<IH5RemoteDataSource> provideH5RemoteDataSourceProvider;

  private Provider<IH5LocalDataSource> provideH5LocalDataSourceProvider;

  private DaggerH5Component(H5Module h5Module) {
    initialize(h5Module);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Equivalent to builder().build() with no module given, so the default H5Module is used. Each
   * call yields a separate component with its own cached objects.
   */
  public static H5Component create() {
    return new Builder().build();
  }

  private void initialize(final H5Module h5Module) {

    // Must be assigned before the next step, because the view-model-factory factory captures this
    // provider reference. A null captured there would fail on the first get().
    this.provideH5RepositoryProvider =
        DoubleCheck.provider(H5Module_ProvideH5RepositoryFactory.create(h5Module));

    this.provideH5ViewModelFactoryProvider =
        DoubleCheck.provider(
            H5Module_ProvideH5ViewModelFactoryFactory.create(
                h5Module, provideH5RepositoryProvider));

    // The data-source providers are used only by injectH5Repository, not by the repository
    // provider above. The repository the module returns gets its sources only if some caller
    // passes it to inject.
    this.provideH5RemoteDataSourceProvider =
        DoubleCheck.provider(
            H5Module_ProvideH5RemoteDataSourceFactory.create(h5Module));

    this.provideH5LocalDataSourceProvider =
        DoubleCheck.provider(
            H5Module_ProvideH5LocalDataSourceFactory.create(h5Module));
  }

  @Override
  public void injectActivity(H5Activity activity) {
    injectH5Activity(activity);
  }

  @Override
  public void injectActivity(PaySuccessActivity activity) {
    injectPaySuccessActivity(activity);
  }

  @Override
  public void injectActivity(GetLocationInformationActivity activity) {
    injectGetLocationInformationActivity(activity);
  }

  @Override
  public void injectFragment(H5Fragment fragment) {
    injectH5Fragment(fragment);
  }

  @Override
  public void inject(H5Repository repository) {
    injectH5Repository(repository);
  }

  private H5Activity injectH5Activity(H5Activity instance) {
    // All four screens receive the one H5ViewModelFactory cached here, which was built from the
    // one cached H5Repository.
    H5Activity_MembersInjector.injectH5Factory(instance, provideH5ViewModelFactoryProvider.get());
    return instance;
  }

  private PaySuccessActivity injectPaySuccessActivity(PaySuccessActivity instance) {
    PaySuccessActivity_MembersInjector.injectH5Factory(
        instance, provideH5ViewModelFactoryProvider.get());
    return instance;
  }

  private GetLocationInformationActivity injectGetLocationInformationActivity(
      GetLocationInformationActivity instance) {
    GetLocationInformationActivity_MembersInjector.injectH5Factory(
        instance, provideH5ViewModelFactoryProvider.get());
    return instance;
  }

  private H5Fragment injectH5Fragment(H5Fragment instance) {
    H5Fragment_MembersInjector.injectH5Factory(instance, provideH5ViewModelFactoryProvider.get());
    return instance;
  }

  private H5Repository injectH5Repository(H5Repository instance) {
    // Sets both data sources on whatever instance is passed in, not only the one this component
    // provides.
    H5Repository_MembersInjector.injectH5RemoteDataSource(
        instance, provideH5RemoteDataSourceProvider.get());
    H5Repository_MembersInjector.injectH5LocalDataSource(
        instance, provideH5LocalDataSourceProvider.get());
    return instance;
  }

  public static final class Builder {
    private H5Module h5Module;

    private Builder() {}

    public H5Component build() {
      // When no module was set, a new H5Module is made with its no-argument constructor.
      if (h5Module == null) {
        this.h5Module = new H5Module();
      }
      return new DaggerH5Component(h5Module);
    }

    public Builder h5Module(H5Module h5Module) {
      // Rejects null at once, so build() falls back to the default only when h5Module was never
      // called.
      this.h5Module = Preconditions.checkNotNull(h5Module);
      return this;
    }
  }
}
