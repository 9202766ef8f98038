/*
 * Builds AccountManager objects for Dagger's Factory contract from an AccountRepository and
 * SharedPreferences. The constructor stores a provider for each one. Each get() hands both
 * providers to provideInstance, which resolves them and passes the results to the AccountManager
 * constructor.
 */
package com.velrivex.poloniex.domain.account;

import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.account.datasource.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountManager_Factory implements Factory<AccountManager> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AccountManager_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AccountManager get() {
    // Each call resolves the providers again and builds a new AccountManager, because the factory
    // keeps no instance of its own.
    return provideInstance(accountRepositoryProvider, sharedPreferencesProvider);
  }

  public static AccountManager_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AccountManager_Factory(accountRepositoryProvider, sharedPreferencesProvider);
  }

  /**
   * Skips the providers, for callers that already hold both dependencies.
   */
  public static AccountManager newAccountManager(AccountRepository accountRepository,
      SharedPreferences sharedPreferences) {
    return new AccountManager(accountRepository, sharedPreferences);
  }

  public static AccountManager provideInstance(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Java evaluates arguments left to right, so the repository provider is asked before the
    // preferences provider, and an exception from either stops construction.
    return new AccountManager(accountRepositoryProvider.get(), sharedPreferencesProvider.get());
  }
}
