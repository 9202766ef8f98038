/*
 * Supplies NTSMarketTradesViewModel objects built from a NewTradeSystemRepository, a
 * NewTradeSystemWebSocketRepository and an Application. get() forwards all three providers to
 * provideInstance, which resolves each once and calls the constructor. create makes a factory from
 * providers, and newNTSMarketTradesViewModel constructs from ready objects.
 */
package com.obvator.poloniex.main.nts.markettrades;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NTSMarketTradesViewModel_Factory implements Factory<NTSMarketTradesViewModel> {
  /**
   * Holds the NewTradeSystemRepository provider, whose value becomes the constructor's first
   * argument.
   */
  private final Provider<NewTradeSystemRepository> repositoryProvider;

  private final Provider<NewTradeSystemWebSocketRepository>
      newTradeSystemWebSocketRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public NTSMarketTradesViewModel_Factory(
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> newTradeSystemWebSocketRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.newTradeSystemWebSocketRepositoryProvider = newTradeSystemWebSocketRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Returns a fresh view model each time, since this class caches nothing.
   */
  @Override
  public NTSMarketTradesViewModel get() {
    return provideInstance(
        repositoryProvider, newTradeSystemWebSocketRepositoryProvider, applicationProvider);
  }

  public static NTSMarketTradesViewModel_Factory create(
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> newTradeSystemWebSocketRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new NTSMarketTradesViewModel_Factory(
        repositoryProvider, newTradeSystemWebSocketRepositoryProvider, applicationProvider);
  }

  /**
   * Takes resolved dependencies in the same order as the constructor and touches no provider.
   */
  public static NTSMarketTradesViewModel newNTSMarketTradesViewModel(
      NewTradeSystemRepository repository,
      NewTradeSystemWebSocketRepository newTradeSystemWebSocketRepository,
      Application application) {
    return new NTSMarketTradesViewModel(
        repository, newTradeSystemWebSocketRepository, application);
  }

  /**
   * Providers are read in argument order, repository first and application last, with a single
   * get() on each for every view model made.
   */
  public static NTSMarketTradesViewModel provideInstance(
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> newTradeSystemWebSocketRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new NTSMarketTradesViewModel(
        repositoryProvider.get(),
        newTradeSystemWebSocketRepositoryProvider.get(),
        applicationProvider.get());
  }
}
