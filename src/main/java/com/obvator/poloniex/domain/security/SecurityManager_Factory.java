/*
 * Supplies SecurityManager instances to Dagger from three providers: shared preferences, a session
 * manager and a deposit-withdrawal service. The usual path is create, then get, which calls
 * provideInstance. provideInstance resolves all three providers anew on each call and passes the
 * results to the constructor, so nothing is cached here. newSecurityManager serves callers that
 * already hold the three resolved values.
 */
package com.obvator.poloniex.domain.security;

import android.content.SharedPreferences;

import com.velrivex.poloniex.data.depositwithdrawal.datasource.DepositWithdrawalService;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecurityManager_Factory implements Factory<SecurityManager> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<DepositWithdrawalService> depositWithdrawalServiceProvider;

  public SecurityManager_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DepositWithdrawalService> depositWithdrawalServiceProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.depositWithdrawalServiceProvider = depositWithdrawalServiceProvider;
  }

  @Override
  public SecurityManager get() {
    return provideInstance(sharedPreferencesProvider, sessionManagerProvider, depositWithdrawalServiceProvider);
  }

  /**
   * Stores the providers without calling them; each dependency is resolved only later, in get.
   */
  public static SecurityManager_Factory create(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DepositWithdrawalService> depositWithdrawalServiceProvider) {
    return new SecurityManager_Factory(sharedPreferencesProvider, sessionManagerProvider, depositWithdrawalServiceProvider);
  }

  public static SecurityManager newSecurityManager(SharedPreferences sharedPreferences,
      SessionManager sessionManager, DepositWithdrawalService depositWithdrawalService) {
    return new SecurityManager(sharedPreferences, sessionManager, depositWithdrawalService);
  }

  public static SecurityManager provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DepositWithdrawalService> depositWithdrawalServiceProvider) {
    // Java evaluates these arguments left to right, so preferences are fetched first, then the
    // session manager, then the service. If one provider throws, the later ones are never called
    // and no SecurityManager is built.
    return new SecurityManager(sharedPreferencesProvider.get(), sessionManagerProvider.get(), depositWithdrawalServiceProvider.get());
  }
}
