/*
 * Supplies DepositWithdrawalManager instances through Dagger's Factory interface, pairing a
 * deposit/withdrawal repository with a NewTradeSystemRepository. get() delegates to
 * provideInstance, which pulls one value from each Provider and passes them to the manager's
 * constructor. Nothing is cached, so each get() returns a fresh manager.
 */
package com.velrivex.poloniex.domain.depositWithdrawal;

import com.velrivex.poloniex.domain.depositWithdrawal.datasource.DepositWithdrawalRepository;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DepositWithdrawalManager_Factory implements Factory<DepositWithdrawalManager> {
  private final Provider<DepositWithdrawalRepository> depositWithdrawalRepositoryProvider;

  /**
   * Held as a Provider rather than a value, so the NewTradeSystemRepository is fetched only when a
   * manager is actually built.
   */
  private final Provider<NewTradeSystemRepository> ntsRepositoryProvider;

  public DepositWithdrawalManager_Factory(
      Provider<DepositWithdrawalRepository> depositWithdrawalRepositoryProvider,
      Provider<NewTradeSystemRepository> ntsRepositoryProvider) {
    this.depositWithdrawalRepositoryProvider = depositWithdrawalRepositoryProvider;
    this.ntsRepositoryProvider = ntsRepositoryProvider;
  }

  @Override
  public DepositWithdrawalManager get() {
    return provideInstance(depositWithdrawalRepositoryProvider, ntsRepositoryProvider);
  }

  public static DepositWithdrawalManager_Factory create(
      Provider<DepositWithdrawalRepository> depositWithdrawalRepositoryProvider,
      Provider<NewTradeSystemRepository> ntsRepositoryProvider) {
    return new DepositWithdrawalManager_Factory(depositWithdrawalRepositoryProvider, ntsRepositoryProvider);
  }

  public static DepositWithdrawalManager newDepositWithdrawalManager(
      DepositWithdrawalRepository depositWithdrawalRepository,
      NewTradeSystemRepository ntsRepository) {
    return new DepositWithdrawalManager(depositWithdrawalRepository, ntsRepository);
  }

  public static DepositWithdrawalManager provideInstance(
      Provider<DepositWithdrawalRepository> depositWithdrawalRepositoryProvider,
      Provider<NewTradeSystemRepository> ntsRepositoryProvider) {
    // Both Providers are resolved on every call, even when the caller already holds the instances;
    // newDepositWithdrawalManager avoids that lookup by taking them directly.
    return new DepositWithdrawalManager(depositWithdrawalRepositoryProvider.get(), ntsRepositoryProvider.get());
  }
}
