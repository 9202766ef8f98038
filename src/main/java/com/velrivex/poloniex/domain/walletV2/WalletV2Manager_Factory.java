/*
 * Builds WalletV2Manager objects for Dagger from a SharedPreferences provider, which stays
 * unresolved until get delegates to provideInstance. Each call asks the provider for preferences
 * and constructs a new WalletV2Manager around them. newWalletV2Manager does the same from a
 * SharedPreferences object the caller already has.
 */
package com.velrivex.poloniex.domain.walletV2;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletV2Manager_Factory implements Factory<WalletV2Manager> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public WalletV2Manager_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public WalletV2Manager get() {
    return provideInstance(sharedPreferencesProvider);
  }

  public static WalletV2Manager_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new WalletV2Manager_Factory(sharedPreferencesProvider);
  }

  public static WalletV2Manager newWalletV2Manager(SharedPreferences sharedPreferences) {
    return new WalletV2Manager(sharedPreferences);
  }

  public static WalletV2Manager provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new WalletV2Manager(sharedPreferencesProvider.get());
  }
}
