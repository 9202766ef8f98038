/*
 * Builds InterruptionManager objects for Dagger from a SharedPreferences provider and a
 * RemoteConfigManager provider. The instance get method passes both stored providers to the static
 * provideInstance, which resolves each one and calls the constructor. create only wraps the
 * providers, and newInterruptionManager takes values that are already resolved.
 */
package com.obvator.poloniex.main.interruptions;

import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InterruptionManager_Factory implements Factory<InterruptionManager> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public InterruptionManager_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public InterruptionManager get() {
    // Nothing is cached here, so each get call builds a new InterruptionManager with freshly
    // requested dependencies.
    return provideInstance(sharedPreferencesProvider, remoteConfigManagerProvider);
  }

  public static InterruptionManager_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    return new InterruptionManager_Factory(sharedPreferencesProvider, remoteConfigManagerProvider);
  }

  public static InterruptionManager newInterruptionManager(SharedPreferences sharedPreferences,
      RemoteConfigManager remoteConfigManager) {
    return new InterruptionManager(sharedPreferences, remoteConfigManager);
  }

  public static InterruptionManager provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    // Providers are resolved in the constructor's argument order: preferences first, then remote
    // config.
    return new InterruptionManager(sharedPreferencesProvider.get(), remoteConfigManagerProvider.get());
  }
}
