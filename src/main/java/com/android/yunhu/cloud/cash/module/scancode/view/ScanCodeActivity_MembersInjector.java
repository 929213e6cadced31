/*
 * Sets the scancodeFactory field of an existing ScanCodeActivity from a Provider of
 * ScanCodeViewModelFactory. injectMembers fetches from the provider and delegates to the static
 * setter, which other code can call directly with a ready instance.
 */
package com.android.yunhu.cloud.cash.module.scancode.view;

import com.android.yunhu.cloud.cash.module.scancode.viewmodel.ScanCodeViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanCodeActivity_MembersInjector implements MembersInjector<ScanCodeActivity> {
  private final Provider<ScanCodeViewModelFactory> scancodeFactoryProvider;

  public ScanCodeActivity_MembersInjector(
      Provider<ScanCodeViewModelFactory> scancodeFactoryProvider) {
    this.scancodeFactoryProvider = scancodeFactoryProvider;
  }

  public static MembersInjector<ScanCodeActivity> create(
      Provider<ScanCodeViewModelFactory> scancodeFactoryProvider) {
    return new ScanCodeActivity_MembersInjector(scancodeFactoryProvider);
  }

  @Override
  public void injectMembers(ScanCodeActivity instance) {
    // A new provider lookup on every injection, so recreated activities share one view-model
    // factory only if the provider is scoped.
    injectScancodeFactory(instance, scancodeFactoryProvider.get());
  }

  public static void injectScancodeFactory(
      ScanCodeActivity instance, ScanCodeViewModelFactory scancodeFactory) {
    instance.scancodeFactory = scancodeFactory;
  }
}
