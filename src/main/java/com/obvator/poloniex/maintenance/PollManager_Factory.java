/*
 * Dagger factory that builds a PollManager from a MaintenanceService and SharedPreferences. An
 * instance holds two providers and resolves both on every get, so each call yields a new
 * PollManager rather than a cached one. The static create and newPollManager helpers let generated
 * components either keep a factory around or build a PollManager straight from values they already
 * hold.
 */
package com.obvator.poloniex.maintenance;

import android.content.SharedPreferences;

import com.velrivex.poloniex.apipolo.api.maintenance.MaintenanceService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PollManager_Factory implements Factory<PollManager> {
  private final Provider<MaintenanceService> maintenanceServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PollManager_Factory(Provider<MaintenanceService> maintenanceServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.maintenanceServiceProvider = maintenanceServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PollManager get() {
    return provideInstance(maintenanceServiceProvider, sharedPreferencesProvider);
  }

  /**
   * Resolves each provider once, the service before the preferences, and hands the results to the
   * PollManager constructor in that order.
   */
  public static PollManager provideInstance(
      Provider<MaintenanceService> maintenanceServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PollManager(maintenanceServiceProvider.get(), sharedPreferencesProvider.get());
  }

  public static PollManager_Factory create(
      Provider<MaintenanceService> maintenanceServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PollManager_Factory(maintenanceServiceProvider, sharedPreferencesProvider);
  }

  /**
   * Skips providers entirely, for callers that already resolved both dependencies.
   */
  public static PollManager newPollManager(MaintenanceService maintenanceService,
      SharedPreferences sharedPreferences) {
    return new PollManager(maintenanceService, sharedPreferences);
  }
}
