/*
 * Supplies DataAnalysisManager objects built on a SharedPreferences taken from a provider. get()
 * goes through provideInstance, create wraps a provider into a factory, and newDataAnalysisManager
 * takes a SharedPreferences directly.
 */
package com.obvator.poloniex.main.nts.markets.analysis.container;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataAnalysisManager_Factory implements Factory<DataAnalysisManager> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DataAnalysisManager_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public DataAnalysisManager get() {
    // The provider is read on every call, and every call returns a new manager instead of reusing
    // an earlier one.
    return provideInstance(sharedPreferencesProvider);
  }

  public static DataAnalysisManager_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DataAnalysisManager_Factory(sharedPreferencesProvider);
  }

  public static DataAnalysisManager newDataAnalysisManager(SharedPreferences sharedPreferences) {
    return new DataAnalysisManager(sharedPreferences);
  }

  public static DataAnalysisManager provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DataAnalysisManager(sharedPreferencesProvider.get());
  }
}
