/*
 * Wires the scan-code screen and repository. The builder supplies a ScanCodeModule, falling back
 * to a default one, and initialize wraps each module factory in DoubleCheck, so each dependency is
 * created at most once per component. injectActivity gives the activity the view model factory,
 * which is built from the component's single repository. inject gives a repository the remote and
 * local data sources.
 */
package com.android.yunhu.cloud.cash.module.scancode.injection.component;

import com.android.yunhu.cloud.cash.module.scancode.injection.module.ScanCodeModule;
import com.android.yunhu.cloud.cash.module.scancode.injection.module.ScanCodeModule_ProvideScanCodeLocalDataSourceFactory;
import com.android.yunhu.cloud.cash.module.scancode.injection.module.ScanCodeModule_ProvideScanCodeRemoteDataSourceFactory;
import com.android.yunhu.cloud.cash.module.scancode.injection.module.ScanCodeModule_ProvideScanCodeRepositoryFactory;
import com.android.yunhu.cloud.cash.module.scancode.injection.module.ScanCodeModule_ProvideScanCodeViewModelFactoryFactory;
import com.android.yunhu.cloud.cash.module.scancode.model.ScanCodeRepository;
import com.android.yunhu.cloud.cash.module.scancode.model.ScanCodeRepository_MembersInjector;
import com.android.yunhu.cloud.cash.module.scancode.model.source.local.IScanCodeLocalDataSource;
import com.android.yunhu.cloud.cash.module.scancode.model.source.remote.IScanCodeRemoteDataSource;
import com.android.yunhu.cloud.cash.module.scancode.view.ScanCodeActivity;
import com.android.yunhu.cloud.cash.module.scancode.view.ScanCodeActivity_MembersInjector;
import com.android.yunhu.cloud.cash.module.scancode.viewmodel.ScanCodeViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerScanCodeComponent implements ScanCodeComponent {
  private Provider<ScanCodeViewModelFactory> provideScanCodeViewModelFactoryProvider;

  private Provider<ScanCodeRepository> provideScanCodeRepositoryProvider;

  private Provider<IScanCodeRemoteDataSource> provideScanCodeRemoteDataSourceProvider;

  private Provider<IScanCodeLocalDataSource> provideScanCodeLocalDataSourceProvider;

  private DaggerScanCodeComponent(ScanCodeModule scanCodeModule) {
    initialize(scanCodeModule);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(), so the component uses a default ScanCodeModule.
   */
  public static ScanCodeComponent create() {
    return new Builder().build();
  }

  private void initialize(final ScanCodeModule scanCodeModule) {
    // The repository provider must be assigned before the view model factory provider, because the
    // next statement captures this field's current value; in the other order, the factory would be
    // handed null.
    this.provideScanCodeRepositoryProvider = DoubleCheck.provider(ScanCodeModule_ProvideScanCodeRepositoryFactory.create(scanCodeModule));
    this.provideScanCodeViewModelFactoryProvider = DoubleCheck.provider(ScanCodeModule_ProvideScanCodeViewModelFactoryFactory.create(scanCodeModule, provideScanCodeRepositoryProvider));
    // The data-source providers depend on nothing else here, so their order does not matter.
    this.provideScanCodeRemoteDataSourceProvider = DoubleCheck.provider(ScanCodeModule_ProvideScanCodeRemoteDataSourceFactory.create(scanCodeModule));
    this.provideScanCodeLocalDataSourceProvider = DoubleCheck.provider(ScanCodeModule_ProvideScanCodeLocalDataSourceFactory.create(scanCodeModule));
  }

  @Override
  public void injectActivity(ScanCodeActivity activity) {
    injectScanCodeActivity(activity);
  }

  @Override
  public void inject(ScanCodeRepository repository) {
    injectScanCodeRepository(repository);
  }

  /**
   * The first get builds the view model factory, and the repository with it; later activities
   * reuse both.
   */
  private ScanCodeActivity injectScanCodeActivity(ScanCodeActivity instance) {
    ScanCodeActivity_MembersInjector.injectScancodeFactory(instance, provideScanCodeViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Both data sources are created on first use and then shared by every repository injected
   * through this component.
   */
  private ScanCodeRepository injectScanCodeRepository(ScanCodeRepository instance) {
    ScanCodeRepository_MembersInjector.injectScancodeRemoteDataSource(instance, provideScanCodeRemoteDataSourceProvider.get());
    ScanCodeRepository_MembersInjector.injectScancodeLocalDataSource(instance, provideScanCodeLocalDataSourceProvider.get());
    return instance;
  }

  public static final class Builder {
    private ScanCodeModule scanCodeModule;

    private Builder() {
    }

    /**
     * Passing null throws at once instead of falling back to the default module.
     */
    public Builder scanCodeModule(ScanCodeModule scanCodeModule) {
      this.scanCodeModule = Preconditions.checkNotNull(scanCodeModule);
      return this;
    }

    /**
     * An unset module is replaced with a new default one; each build call makes a separate
     * component with its own cached instances.
     */
    public ScanCodeComponent build() {
      if (scanCodeModule == null) {
        this.scanCodeModule = new ScanCodeModule();
      }
      return new DaggerScanCodeComponent(scanCodeModule);
    }
  }
}
