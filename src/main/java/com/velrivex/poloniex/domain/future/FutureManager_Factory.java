/*
 * Creates FutureManager objects for Dagger from four Providers: a futures repository, the
 * SessionManager, Android SharedPreferences and a CustomerManager. get() passes the stored
 * Providers to provideInstance, which calls get() on each and builds a new FutureManager, so this
 * class never reuses an instance. create builds the factory itself from Providers, and
 * newFutureManager builds the manager from values that are already resolved.
 */
package com.velrivex.poloniex.domain.future;

import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.customer.CustomerManager;
import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FutureManager_Factory implements Factory<FutureManager> {
  private final Provider<FutureRepository> futureRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * The only platform type among the dependencies. The SharedPreferences instance is obtained
   * through this Provider at each get(), not when the factory is constructed.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  public FutureManager_Factory(Provider<FutureRepository> futureRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CustomerManager> customerManagerProvider) {
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.customerManagerProvider = customerManagerProvider;
  }

  @Override
  public FutureManager get() {
    return provideInstance(futureRepositoryProvider, sessionManagerProvider, sharedPreferencesProvider, customerManagerProvider);
  }

  public static FutureManager_Factory create(Provider<FutureRepository> futureRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CustomerManager> customerManagerProvider) {
    return new FutureManager_Factory(futureRepositoryProvider, sessionManagerProvider, sharedPreferencesProvider, customerManagerProvider);
  }

  public static FutureManager newFutureManager(FutureRepository futureRepository,
      SessionManager sessionManager, SharedPreferences sharedPreferences,
      CustomerManager customerManager) {
    return new FutureManager(futureRepository, sessionManager, sharedPreferences, customerManager);
  }

  public static FutureManager provideInstance(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CustomerManager> customerManagerProvider) {
    // Resolution follows argument order: futures repository, session, preferences, then customer
    // manager. An exception from any Provider stops construction, and no FutureManager is
    // returned.
    return new FutureManager(futureRepositoryProvider.get(), sessionManagerProvider.get(), sharedPreferencesProvider.get(), customerManagerProvider.get());
  }
}
