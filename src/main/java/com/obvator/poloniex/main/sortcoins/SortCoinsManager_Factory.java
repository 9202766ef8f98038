/*
 * Supplies SortCoinsManager objects built over a SharedPreferences instance, either through get(),
 * which resolves the stored provider via provideInstance, or through newSortCoinsManager when the
 * preferences are already at hand.
 */
package com.obvator.poloniex.main.sortcoins;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SortCoinsManager_Factory implements Factory<SortCoinsManager> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SortCoinsManager_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SortCoinsManager get() {
    return provideInstance(sharedPreferencesProvider);
  }

  public static SortCoinsManager_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SortCoinsManager_Factory(sharedPreferencesProvider);
  }

  public static SortCoinsManager provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The provider is asked on every call, so each SortCoinsManager is new even when the
    // preferences object is shared.
    return new SortCoinsManager(sharedPreferencesProvider.get());
  }

  public static SortCoinsManager newSortCoinsManager(SharedPreferences sharedPreferences) {
    return new SortCoinsManager(sharedPreferences);
  }
}
