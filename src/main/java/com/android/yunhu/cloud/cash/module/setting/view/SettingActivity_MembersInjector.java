/*
 * Sets SettingActivity's settingFactory field from a provider. injectMembers fetches the factory
 * and hands it to the static setter, which writes the field directly.
 */
package com.android.yunhu.cloud.cash.module.setting.view;

import com.android.yunhu.cloud.cash.module.setting.viewmodel.SettingViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<SettingViewModelFactory> settingFactoryProvider;

  public SettingActivity_MembersInjector(Provider<SettingViewModelFactory> settingFactoryProvider) {
    this.settingFactoryProvider = settingFactoryProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<SettingViewModelFactory> settingFactoryProvider) {
    return new SettingActivity_MembersInjector(settingFactoryProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // The provider is asked on every injection, so whether two activities share one
    // SettingViewModelFactory depends on how that provider is scoped.
    injectSettingFactory(instance, settingFactoryProvider.get());
  }

  public static void injectSettingFactory(SettingActivity instance,
      SettingViewModelFactory settingFactory) {
    instance.settingFactory = settingFactory;
  }
}
