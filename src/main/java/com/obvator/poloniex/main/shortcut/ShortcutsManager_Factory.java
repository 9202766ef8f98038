/*
 * Builds ShortcutsManager objects for dependency injection from three providers, for session,
 * customer and remote-config managers. The instance method get() passes the stored providers to
 * the static provideInstance, which resolves each one and calls the constructor. create() wraps
 * providers in a new factory, and newShortcutsManager skips providers entirely when the caller
 * already holds the three managers.
 */
package com.obvator.poloniex.main.shortcut;

import com.velrivex.poloniex.domain.customer.CustomerManager;
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShortcutsManager_Factory implements Factory<ShortcutsManager> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public ShortcutsManager_Factory(
      Provider<SessionManager> sessionManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.customerManagerProvider = customerManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  /**
   * Each call builds a new ShortcutsManager; whether the three managers are shared between calls
   * depends on what the providers themselves return.
   */
  @Override
  public ShortcutsManager get() {
    return provideInstance(
        sessionManagerProvider, customerManagerProvider, remoteConfigManagerProvider);
  }

  public static ShortcutsManager_Factory create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new ShortcutsManager_Factory(
        sessionManagerProvider, customerManagerProvider, remoteConfigManagerProvider);
  }

  public static ShortcutsManager provideInstance(
      Provider<SessionManager> sessionManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    // Providers are resolved in argument order, session then customer then remote config, so a
    // provider that throws stops construction before the later ones run.
    return new ShortcutsManager(
        sessionManagerProvider.get(),
        customerManagerProvider.get(),
        remoteConfigManagerProvider.get());
  }

  public static ShortcutsManager newShortcutsManager(
      SessionManager sessionManager,
      CustomerManager customerManager,
      RemoteConfigManager remoteConfigManager) {
    return new ShortcutsManager(sessionManager, customerManager, remoteConfigManager);
  }
}
