/*
 * Supplies MaintenanceApiFactory objects to Dagger from providers of an OkHttpClient, a
 * maintenance URL string and Android SharedPreferences. get passes the stored providers to the
 * static provideInstance. That method reads each provider once and constructs a new
 * MaintenanceApiFactory on every call. newMaintenanceApiFactory does the same from values already
 * in hand, and create wraps providers in this factory.
 */
package com.velrivex.poloniex.apipolo.api.maintenance;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class MaintenanceApiFactory_Factory implements Factory<MaintenanceApiFactory> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<String> maintenanceApiUrlProvider;

  /**
   * This is the only factory in this set that takes SharedPreferences, so the object it builds
   * depends on an Android Context-backed store as well as on the network client.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public MaintenanceApiFactory_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> maintenanceApiUrlProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.maintenanceApiUrlProvider = maintenanceApiUrlProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public MaintenanceApiFactory get() {
    return provideInstance(okHttpClientProvider, maintenanceApiUrlProvider, sharedPreferencesProvider);
  }

  public static MaintenanceApiFactory_Factory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> maintenanceApiUrlProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MaintenanceApiFactory_Factory(okHttpClientProvider, maintenanceApiUrlProvider, sharedPreferencesProvider);
  }

  public static MaintenanceApiFactory provideInstance(Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> maintenanceApiUrlProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Each get on the providers runs here, not in the constructor. So the URL and preferences are
    // resolved when an instance is requested, not when the factory is created.
    return new MaintenanceApiFactory(okHttpClientProvider.get(), maintenanceApiUrlProvider.get(), sharedPreferencesProvider.get());
  }

  public static MaintenanceApiFactory newMaintenanceApiFactory(OkHttpClient okHttpClient,
      String maintenanceApiUrl, SharedPreferences sharedPreferences) {
    return new MaintenanceApiFactory(okHttpClient, maintenanceApiUrl, sharedPreferences);
  }
}
