/*
 * Builds TokenManager instances for Dagger from a SharedPreferences provider. get() delegates to
 * provideInstance, which calls the provider and passes its value to the TokenManager constructor,
 * so each get() creates a new TokenManager. create wraps a provider in a new factory, and
 * newTokenManager builds a manager from preferences already in hand.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.token.unlockList;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenManager_Factory implements Factory<TokenManager> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TokenManager_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public TokenManager get() {
    return provideInstance(sharedPreferencesProvider);
  }

  public static TokenManager_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new TokenManager_Factory(sharedPreferencesProvider);
  }

  public static TokenManager provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new TokenManager(sharedPreferencesProvider.get());
  }

  public static TokenManager newTokenManager(SharedPreferences sharedPreferences) {
    return new TokenManager(sharedPreferences);
  }
}
