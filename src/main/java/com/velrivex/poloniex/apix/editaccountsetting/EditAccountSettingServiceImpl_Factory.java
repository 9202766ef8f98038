/*
 * Builds EditAccountSettingServiceImpl through its constructor. get() and provideInstance take an
 * EditAccountSettingApi from the provider, while newEditAccountSettingServiceImpl accepts an api
 * the caller already has.
 */
package com.velrivex.poloniex.apix.editaccountsetting;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditAccountSettingServiceImpl_Factory implements Factory<EditAccountSettingServiceImpl> {
  private final Provider<EditAccountSettingApi> apiProvider;

  public EditAccountSettingServiceImpl_Factory(Provider<EditAccountSettingApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public EditAccountSettingServiceImpl get() {
    return provideInstance(apiProvider);
  }

  public static EditAccountSettingServiceImpl_Factory create(
      Provider<EditAccountSettingApi> apiProvider) {
    return new EditAccountSettingServiceImpl_Factory(apiProvider);
  }

  public static EditAccountSettingServiceImpl provideInstance(
      Provider<EditAccountSettingApi> apiProvider) {
    // The factory keeps no instance: each call resolves the api and constructs a new
    // EditAccountSettingServiceImpl, so two get() calls yield two separate objects.
    return new EditAccountSettingServiceImpl(apiProvider.get());
  }

  public static EditAccountSettingServiceImpl newEditAccountSettingServiceImpl(
      EditAccountSettingApi api) {
    return new EditAccountSettingServiceImpl(api);
  }
}
