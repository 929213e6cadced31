/*
 * Builds the object graph for the login screens and the login repository. The Builder supplies a
 * LoginModule, or a default one, and initialize wraps the module's four factories in DoubleCheck
 * so that each provider yields one shared instance per component. The inject methods read those
 * providers and write straight into fields: each activity gets the LoginViewModelFactory, and a
 * passed repository gets the remote and local data sources.
 */
package com.android.yunhu.cloud.cash.module.login.injection.component;

import com.android.yunhu.cloud.cash.module.login.injection.module.LoginModule;
import com.android.yunhu.cloud.cash.module.login.injection.module.LoginModule_ProvideLoginLocalDataSourceFactory;
import com.android.yunhu.cloud.cash.module.login.injection.module.LoginModule_ProvideLoginRemoteDataSourceFactory;
import com.android.yunhu.cloud.cash.module.login.injection.module.LoginModule_ProvideLoginRepositoryFactory;
import com.android.yunhu.cloud.cash.module.login.injection.module.LoginModule_ProvideLoginViewModelFactoryFactory;
import com.android.yunhu.cloud.cash.module.login.model.LoginRepository;
import com.android.yunhu.cloud.cash.module.login.model.LoginRepository_MembersInjector;
import com.android.yunhu.cloud.cash.module.login.model.source.local.ILoginLocalDataSource;
import com.android.yunhu.cloud.cash.module.login.model.source.remote.ILoginRemoteDataSource;
import com.android.yunhu.cloud.cash.module.login.view.LoginActivity;
import com.android.yunhu.cloud.cash.module.login.view.LoginActivity_MembersInjector;
import com.android.yunhu.cloud.cash.module.login.view.ResetPasswordActivity;
import com.android.yunhu.cloud.cash.module.login.view.ResetPasswordActivity_MembersInjector;
import com.android.yunhu.cloud.cash.module.login.view.VerifyPhoneActivity;
import com.android.yunhu.cloud.cash.module.login.view.VerifyPhoneActivity_MembersInjector;
import com.android.yunhu.cloud.cash.module.login.viewmodel.LoginViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
  /**
   * These four providers are lazy: the module method runs on the first get, and this component
   * reuses its result afterward.
   */
  private Provider<LoginRepository> provideLoginRepositoryProvider;

  private Provider<LoginViewModelFactory> provideLoginViewModelFactoryProvider;

  private Provider<ILoginRemoteDataSource> provideLoginRemoteDataSourceProvider;

  private Provider<ILoginLocalDataSource> provideLoginLocalDataSourceProvider;

  /**
   * Private, so instances come only from Builder.build, which never passes a null module.
   */
  private DaggerLoginComponent(LoginModule loginModuleParam) {

    initialize(loginModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static LoginComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final LoginModule loginModuleParam) {
    // The repository provider must be assigned before the view-model factory provider below,
    // because its current value is captured when that factory is created; reversing the two would
    // hand the factory a null provider.
    this.provideLoginRepositoryProvider =
        DoubleCheck.provider(LoginModule_ProvideLoginRepositoryFactory.create(loginModuleParam));

    this.provideLoginViewModelFactoryProvider =
        DoubleCheck.provider(
            LoginModule_ProvideLoginViewModelFactoryFactory.create(
                loginModuleParam, provideLoginRepositoryProvider));

    // The data-source providers do not depend on the repository provider and are read only by
    // injectLoginRepository.
    this.provideLoginRemoteDataSourceProvider =
        DoubleCheck.provider(
            LoginModule_ProvideLoginRemoteDataSourceFactory.create(loginModuleParam));

    this.provideLoginLocalDataSourceProvider =
        DoubleCheck.provider(
            LoginModule_ProvideLoginLocalDataSourceFactory.create(loginModuleParam));
  }

  @Override
  public void injectActivity(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void injectActivity(VerifyPhoneActivity verifyPhoneActivity) {
    injectVerifyPhoneActivity(verifyPhoneActivity);
  }

  @Override
  public void injectActivity(ResetPasswordActivity resetPasswordActivity) {
    injectResetPasswordActivity(resetPasswordActivity);
  }

  @Override
  public void inject(LoginRepository loginRepository) {
    injectLoginRepository(loginRepository);
  }

  /**
   * Every activity gets the DoubleCheck-held factory, so a LoginActivity and a
   * ResetPasswordActivity injected by one component share a single LoginViewModelFactory.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectLoginFactory(
        instance, provideLoginViewModelFactoryProvider.get());
    return instance;
  }

  private VerifyPhoneActivity injectVerifyPhoneActivity(VerifyPhoneActivity instance) {
    VerifyPhoneActivity_MembersInjector.injectLoginFactory(
        instance, provideLoginViewModelFactoryProvider.get());
    return instance;
  }

  private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
    ResetPasswordActivity_MembersInjector.injectLoginFactory(
        instance, provideLoginViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Overwrites both data-source fields on whatever repository is passed, remote first and then
   * local; it need not be the instance held by provideLoginRepositoryProvider.
   */
  private LoginRepository injectLoginRepository(LoginRepository instance) {
    LoginRepository_MembersInjector.injectLoginRemoteDataSource(
        instance, provideLoginRemoteDataSourceProvider.get());
    LoginRepository_MembersInjector.injectLoginLocalDataSource(
        instance, provideLoginLocalDataSourceProvider.get());
    return instance;
  }

  public static final class Builder {
    private LoginModule loginModule;

    private Builder() {}

    public Builder loginModule(LoginModule loginModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so passing null fails here
      // rather than later in build.
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public LoginComponent build() {
      // Without a module, a default LoginModule is created; two build calls on one Builder give
      // two components with separate cached providers.
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      return new DaggerLoginComponent(loginModule);
    }
  }
}
