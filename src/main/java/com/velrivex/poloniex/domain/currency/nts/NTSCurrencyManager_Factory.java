/*
 * Creates NTSCurrencyManager objects from a NewTradeSystemRepository provider. Each get()
 * delegates to provideInstance, which resolves the repository and passes it to the
 * NTSCurrencyManager constructor, so every call yields a new object.
 */
package com.velrivex.poloniex.domain.currency.nts;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NTSCurrencyManager_Factory implements Factory<NTSCurrencyManager> {
  /**
   * Supplies the NewTradeSystemRepository that becomes the manager's only constructor argument.
   */
  private final Provider<NewTradeSystemRepository> currencyRepositoryProvider;

  public NTSCurrencyManager_Factory(Provider<NewTradeSystemRepository> currencyRepositoryProvider) {
    this.currencyRepositoryProvider = currencyRepositoryProvider;
  }

  @Override
  public NTSCurrencyManager get() {
    return provideInstance(currencyRepositoryProvider);
  }

  public static NTSCurrencyManager_Factory create(
      Provider<NewTradeSystemRepository> currencyRepositoryProvider) {
    return new NTSCurrencyManager_Factory(currencyRepositoryProvider);
  }

  public static NTSCurrencyManager newNTSCurrencyManager(
      NewTradeSystemRepository currencyRepository) {
    return new NTSCurrencyManager(currencyRepository);
  }

  public static NTSCurrencyManager provideInstance(
      Provider<NewTradeSystemRepository> currencyRepositoryProvider) {
    // If the provider throws, get() fails with that exception and nothing is constructed.
    return new NTSCurrencyManager(currencyRepositoryProvider.get());
  }
}
