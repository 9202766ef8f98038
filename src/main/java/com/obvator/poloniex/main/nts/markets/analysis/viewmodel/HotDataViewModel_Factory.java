/*
 * Produces HotDataViewModel objects from the same four dependencies, in the same order, as
 * DataAnalysisViewModel_Factory: Application, NewTradeSystemRepository, MarketDetailManager and
 * DataAnalysisManager. Construction runs from get() through provideInstance to the constructor,
 * drawing one value from each provider per call. create builds the factory from providers, and
 * newHotDataViewModel constructs directly from resolved objects. Only the four final provider
 * fields are kept, so one factory can be called repeatedly.
 */
package com.obvator.poloniex.main.nts.markets.analysis.viewmodel;

import android.app.Application;

import com.velrivex.poloniex.domain.marketdetail.MarketDetailManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.obvator.poloniex.main.nts.markets.analysis.container.DataAnalysisManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotDataViewModel_Factory implements Factory<HotDataViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<MarketDetailManager> marketDetailManagerProvider;

  private final Provider<DataAnalysisManager> dataAnalysisManagerProvider;

  public HotDataViewModel_Factory(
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
   * Every call constructs a new HotDataViewModel; nothing is memoized, so any reuse must come from
   * whatever holds the result.
   */
  @Override
  public HotDataViewModel get() {
    return provideInstance(
        applicationProvider,
        newTradeSystemRepositoryProvider,
        marketDetailManagerProvider,
        dataAnalysisManagerProvider);
  }

  /**
   * Static entry point; it only stores the providers and resolves none of them yet.
   */
  public static HotDataViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<MarketDetailManager> marketDetailManagerProvider,
      Provider<DataAnalysisManager> dataAnalysisManagerProvider) {
    return new HotDataViewModel_Factory(
        applicationProvider,
        newTradeSystemRepositoryProvider,
        marketDetailManagerProvider,
        dataAnalysisManagerProvider);
  }

  /**
   * Takes already resolved dependencies and passes them to the constructor unchanged, bypassing
   * the providers entirely.
   */
  public static HotDataViewModel newHotDataViewModel(
      Application application,
      NewTradeSystemRepository newTradeSystemRepository,
      MarketDetailManager marketDetailManager,
      DataAnalysisManager dataAnalysisManager) {
    return new HotDataViewModel(
        application, newTradeSystemRepository, marketDetailManager, dataAnalysisManager);
  }

  /**
   * Each provider's get() runs once, in parameter order, before the constructor runs; an exception
   * from any provider stops construction at that point.
   */
  public static HotDataViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<MarketDetailManager> marketDetailManagerProvider,
      Provider<DataAnalysisManager> dataAnalysisManagerProvider) {
    return new HotDataViewModel(
        applicationProvider.get(),
        newTradeSystemRepositoryProvider.get(),
        marketDetailManagerProvider.get(),
        dataAnalysisManagerProvider.get());
  }
}
