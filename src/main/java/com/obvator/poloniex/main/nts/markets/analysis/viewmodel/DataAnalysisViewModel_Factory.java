/*
 * Creates DataAnalysisViewModel objects from four providers: Application,
 * NewTradeSystemRepository, MarketDetailManager and DataAnalysisManager. create stores the
 * providers in a factory, get() forwards them to provideInstance, and provideInstance pulls one
 * value from each and calls the view model constructor. newDataAnalysisViewModel performs the same
 * construction from values the caller supplies. The factory holds no state beyond the four final
 * providers, and the argument order mirrors the constructor's parameter order.
 */
package com.obvator.poloniex.main.nts.markets.analysis.viewmodel;

import android.app.Application;

import com.velrivex.poloniex.domain.marketdetail.MarketDetailManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.obvator.poloniex.main.nts.markets.analysis.container.DataAnalysisManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataAnalysisViewModel_Factory implements Factory<DataAnalysisViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<MarketDetailManager> marketDetailManagerProvider;

  private final Provider<DataAnalysisManager> dataAnalysisManagerProvider;

  public DataAnalysisViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<MarketDetailManager> marketDetailManagerProvider,
      Provider<DataAnalysisManager> dataAnalysisManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.marketDetailManagerProvider = marketDetailManagerProvider;
    this.dataAnalysisManagerProvider = dataAnalysisManagerProvider;
  }

  /**
   * No result is cached here, so two get() calls give two view models; whether they share a
   * DataAnalysisManager rests on that provider.
   */
  @Override
  public DataAnalysisViewModel get() {
    return provideInstance(
        applicationProvider,
        newTradeSystemRepositoryProvider,
        marketDetailManagerProvider,
        dataAnalysisManagerProvider);
  }

  public static DataAnalysisViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<MarketDetailManager> marketDetailManagerProvider,
      Provider<DataAnalysisManager> dataAnalysisManagerProvider) {
    return new DataAnalysisViewModel_Factory(
        applicationProvider,
        newTradeSystemRepositoryProvider,
        marketDetailManagerProvider,
        dataAnalysisManagerProvider);
  }

  /**
   * For callers holding ready dependencies; no provider is consulted, so nothing is fetched
   * lazily.
   */
  public static DataAnalysisViewModel newDataAnalysisViewModel(
      Application application,
      NewTradeSystemRepository newTradeSystemRepository,
      MarketDetailManager marketDetailManager,
      DataAnalysisManager dataAnalysisManager) {
    return new DataAnalysisViewModel(
        application, newTradeSystemRepository, marketDetailManager, dataAnalysisManager);
  }

  /**
   * Providers are queried left to right (application, repository, market detail manager, data
   * analysis manager), with one get() each per view model built.
   */
  public static DataAnalysisViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<MarketDetailManager> marketDetailManagerProvider,
      Provider<DataAnalysisManager> dataAnalysisManagerProvider) {
    return new DataAnalysisViewModel(
        applicationProvider.get(),
        newTradeSystemRepositoryProvider.get(),
        marketDetailManagerProvider.get(),
        dataAnalysisManagerProvider.get());
  }
}
