/*
 * Builds DataAnalysisContainerVM objects for Dagger from an Application, a MarketDetailManager and
 * a DataAnalysisManager. The get() path calls provideInstance with the three stored providers.
 * provideInstance asks each provider once and hands the results to the constructor in that order.
 * create is the static entry that wraps providers into a factory, and newDataAnalysisContainerVM
 * skips providers when the caller already holds the objects.
 */
package com.obvator.poloniex.main.nts.markets.analysis.container;

import android.app.Application;

import com.velrivex.poloniex.domain.marketdetail.MarketDetailManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataAnalysisContainerVM_Factory implements Factory<DataAnalysisContainerVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<MarketDetailManager> marketDetailManagerProvider;

  private final Provider<DataAnalysisManager> dataAnalysisManagerProvider;

  public DataAnalysisContainerVM_Factory(
      Provider<Application> applicationProvider,
      Provider<MarketDetailManager> marketDetailManagerProvider,
      Provider<DataAnalysisManager> dataAnalysisManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.marketDetailManagerProvider = marketDetailManagerProvider;
    this.dataAnalysisManagerProvider = dataAnalysisManagerProvider;
  }

  /**
   * Each call makes a fresh view model, because this factory keeps no cached instance; any sharing
   * depends on the providers passed in.
   */
  @Override
  public DataAnalysisContainerVM get() {
    return provideInstance(
        applicationProvider, marketDetailManagerProvider, dataAnalysisManagerProvider);
  }

  public static DataAnalysisContainerVM_Factory create(
      Provider<Application> applicationProvider,
      Provider<MarketDetailManager> marketDetailManagerProvider,
      Provider<DataAnalysisManager> dataAnalysisManagerProvider) {
    return new DataAnalysisContainerVM_Factory(
        applicationProvider, marketDetailManagerProvider, dataAnalysisManagerProvider);
  }

  public static DataAnalysisContainerVM newDataAnalysisContainerVM(
      Application application,
      MarketDetailManager marketDetailManager,
      DataAnalysisManager dataAnalysisManager) {
    return new DataAnalysisContainerVM(application, marketDetailManager, dataAnalysisManager);
  }

  /**
   * Arguments are evaluated left to right, so the application provider is queried before the two
   * managers.
   */
  public static DataAnalysisContainerVM provideInstance(
      Provider<Application> applicationProvider,
      Provider<MarketDetailManager> marketDetailManagerProvider,
      Provider<DataAnalysisManager> dataAnalysisManagerProvider) {
    return new DataAnalysisContainerVM(
        applicationProvider.get(),
        marketDetailManagerProvider.get(),
        dataAnalysisManagerProvider.get());
  }
}
