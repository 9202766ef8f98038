/*
 * Builds ServerManager objects for Dagger from a SharedPreferences provider. get delegates to
 * provideInstance, which asks the provider for a preferences object on each call and wraps it in a
 * new ServerManager. newServerManager does the same from preferences the caller already holds.
 */
package com.velrivex.poloniex.domain.server;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerManager_Factory implements Factory<ServerManager> {
  /**
   * The provider is stored rather than resolved, so preferences are fetched only when get runs.
   */
  private final Provider<SharedPreferences> sharedPrefsProvider;

  public ServerManager_Factory(Provider<SharedPreferences> sharedPrefsProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public ServerManager get() {
    return provideInstance(sharedPrefsProvider);
  }

  public static ServerManager_Factory create(Provider<SharedPreferences> sharedPrefsProvider) {
    return new ServerManager_Factory(sharedPrefsProvider);
  }

  public static ServerManager newServerManager(SharedPreferences sharedPrefs) {
    return new ServerManager(sharedPrefs);
  }

  public static ServerManager provideInstance(
      Provider<SharedPreferences> sharedPrefsProvider) {
    return new ServerManager(sharedPrefsProvider.get());
  }
}
