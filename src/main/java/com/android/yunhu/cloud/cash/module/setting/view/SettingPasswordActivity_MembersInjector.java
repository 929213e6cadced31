/*
 * Injects the settingFactory field of SettingPasswordActivity the same way as for SettingActivity.
 * The provider supplies a SettingViewModelFactory, and the static setter assigns it straight to
 * the field.
 */
package com.android.yunhu.cloud.cash.module.setting.view;

import com.android.yunhu.cloud.cash.module.setting.viewmodel.SettingViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingPasswordActivity_MembersInjector implements MembersInjector<SettingPasswordActivity> {
  private final Provider<SettingViewModelFactory> settingFactoryProvider;

  public SettingPasswordActivity_MembersInjector(
      Provider<SettingViewModelFactory> settingFactoryProvider) {
    this.settingFactoryProvider = settingFactoryProvider;
  }

  public static MembersInjector<SettingPasswordActivity> create(
      Provider<SettingViewModelFactory> settingFactoryProvider) {
    return new SettingPasswordActivity_MembersInjector(settingFactoryProvider);
  }

  @Override
  public void injectMembers(SettingPasswordActivity instance) {
    injectSettingFactory(instance, settingFactoryProvider.get());
  }

  public static void injectSettingFactory(SettingPasswordActivity instance,
      SettingViewModelFactory settingFactory) {
    // The field has to be visible to this package for the direct assignment, and a null from the
    // provider would be stored without any check.
    instance.settingFactory = settingFactory;
  }
}
