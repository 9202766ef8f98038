/*
 * Supplies the new-trade-system order book view model, whose only dependency is the application.
 * get resolves the single provider through provideInstance and returns a new view model each time.
 * create and newNTSMarketOrderBooksViewModel are static equivalents that take a provider or a
 * resolved application.
 */
package com.obvator.poloniex.main.nts.markets;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NTSMarketOrderBooksViewModel_Factory implements Factory<NTSMarketOrderBooksViewModel> {
  private final Provider<Application> applicationProvider;

  public NTSMarketOrderBooksViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NTSMarketOrderBooksViewModel get() {
    return provideInstance(applicationProvider);
  }

  public static NTSMarketOrderBooksViewModel_Factory create(
      Provider<Application> applicationProvider) {
    return new NTSMarketOrderBooksViewModel_Factory(applicationProvider);
  }

  public static NTSMarketOrderBooksViewModel newNTSMarketOrderBooksViewModel(
      Application application) {
    return new NTSMarketOrderBooksViewModel(application);
  }

  public static NTSMarketOrderBooksViewModel provideInstance(
      Provider<Application> applicationProvider) {
    // The provider is asked once per call; the factory itself keeps only the provider, never the
    // application.
    return new NTSMarketOrderBooksViewModel(applicationProvider.get());
  }
}
