/*
 * Builds EditAccountSettingManager instances for Dagger by combining an
 * EditAccountSettingRepository with a CustomerManager, both held as Providers. get() forwards to
 * provideInstance, which resolves each Provider once per call and invokes the manager constructor,
 * so each call yields a separate manager.
 */
package com.velrivex.poloniex.domain.editaccountsetting;

import com.velrivex.poloniex.domain.customer.CustomerManager;
import com.velrivex.poloniex.domain.editaccountsetting.datasource.EditAccountSettingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditAccountSettingManager_Factory implements Factory<EditAccountSettingManager> {
  private final Provider<EditAccountSettingRepository> editAccountSettingRepositoryProvider;

  /**
   * The CustomerManager comes from a Provider, so whether managers built here share one
   * CustomerManager depends on that Provider, not on this class.
   */
  private final Provider<CustomerManager> customerManagerProvider;

  public EditAccountSettingManager_Factory(
      Provider<EditAccountSettingRepository> editAccountSettingRepositoryProvider,
      Provider<CustomerManager> customerManagerProvider) {
    this.editAccountSettingRepositoryProvider = editAccountSettingRepositoryProvider;
    this.customerManagerProvider = customerManagerProvider;
  }

  @Override
  public EditAccountSettingManager get() {
    return provideInstance(editAccountSettingRepositoryProvider, customerManagerProvider);
  }

  public static EditAccountSettingManager_Factory create(
      Provider<EditAccountSettingRepository> editAccountSettingRepositoryProvider,
      Provider<CustomerManager> customerManagerProvider) {
    return new EditAccountSettingManager_Factory(editAccountSettingRepositoryProvider, customerManagerProvider);
  }

  public static EditAccountSettingManager newEditAccountSettingManager(
      EditAccountSettingRepository editAccountSettingRepository,
      CustomerManager customerManager) {
    // Takes resolved objects and skips Provider lookup; the arguments go straight to the
    // constructor in the same order.
    return new EditAccountSettingManager(editAccountSettingRepository, customerManager);
  }

  public static EditAccountSettingManager provideInstance(
      Provider<EditAccountSettingRepository> editAccountSettingRepositoryProvider,
      Provider<CustomerManager> customerManagerProvider) {
    return new EditAccountSettingManager(editAccountSettingRepositoryProvider.get(), customerManagerProvider.get());
  }
}
