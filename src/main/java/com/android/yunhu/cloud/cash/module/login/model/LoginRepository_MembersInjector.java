/*
 * Fills a LoginRepository's remote and local data-source fields, either from two stored providers
 * through injectMembers or directly through the static setters, which is how the component uses
 * it. The setters assign without any check, so a null argument is stored as null and an earlier
 * value is overwritten.
 */
package com.android.yunhu.cloud.cash.module.login.model;

import com.android.yunhu.cloud.cash.module.login.model.source.local.ILoginLocalDataSource;
import com.android.yunhu.cloud.cash.module.login.model.source.remote.ILoginRemoteDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginRepository_MembersInjector implements MembersInjector<LoginRepository> {
  private final Provider<ILoginRemoteDataSource> loginRemoteDataSourceProvider;

  private final Provider<ILoginLocalDataSource> loginLocalDataSourceProvider;

  public LoginRepository_MembersInjector(
      Provider<ILoginRemoteDataSource> loginRemoteDataSourceProvider,
      Provider<ILoginLocalDataSource> loginLocalDataSourceProvider) {
    this.loginRemoteDataSourceProvider = loginRemoteDataSourceProvider;
    this.loginLocalDataSourceProvider = loginLocalDataSourceProvider;
  }

  public static MembersInjector<LoginRepository> create(
      Provider<ILoginRemoteDataSource> loginRemoteDataSourceProvider,
      Provider<ILoginLocalDataSource> loginLocalDataSourceProvider) {
    return new LoginRepository_MembersInjector(
        loginRemoteDataSourceProvider, loginLocalDataSourceProvider);
  }

  /**
   * Calls each provider's get once per injection, remote before local; a provider that builds a
   * new object on each get would give every repository its own sources.
   */
  @Override
  public void injectMembers(LoginRepository instance) {
    injectLoginRemoteDataSource(instance, loginRemoteDataSourceProvider.get());
    injectLoginLocalDataSource(instance, loginLocalDataSourceProvider.get());
  }

  public static void injectLoginRemoteDataSource(
      LoginRepository instance, ILoginRemoteDataSource loginRemoteDataSource) {
    // Assigning the field directly from another class requires these LoginRepository fields to be
    // non-private and in this package.
    instance.loginRemoteDataSource = loginRemoteDataSource;
  }

  public static void injectLoginLocalDataSource(
      LoginRepository instance, ILoginLocalDataSource loginLocalDataSource) {
    instance.loginLocalDataSource = loginLocalDataSource;
  }
}
