/*
 * Dagger members injector for BaseViewModel: create wraps a Provider of the repository type, and
 * injectMembers asks that provider for an instance and passes it to the static injectModel, which
 * writes it straight into the view model's model field.
 */
package com.android.yunhu.health.lib.base.app.mvvm.viewmodel;

import com.android.yunhu.health.lib.base.app.mvvm.model.BaseRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseViewModel_MembersInjector<M extends BaseRepository> implements MembersInjector<BaseViewModel<M>> {
  private final Provider<M> modelProvider;

  public BaseViewModel_MembersInjector(Provider<M> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static <M extends BaseRepository> MembersInjector<BaseViewModel<M>> create(
      Provider<M> modelProvider) {
    return new BaseViewModel_MembersInjector<>(modelProvider);
  }

  @Override
  public void injectMembers(BaseViewModel<M> instance) {
    injectModel(instance, modelProvider.get());
  }

  public static <M extends BaseRepository> void injectModel(BaseViewModel<M> instance, M model) {
    instance.model = model;
  }
}
