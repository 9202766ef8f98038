/*
 * Creates ChartManager objects from a single ChartRepository provider. Each time get() runs, it
 * resolves the provider and passes the result straight to the ChartManager constructor.
 */
package com.velrivex.poloniex.domain.chart;

import com.velrivex.poloniex.domain.chart.datasource.ChartRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChartManager_Factory implements Factory<ChartManager> {
  private final Provider<ChartRepository> chartRepositoryProvider;

  public ChartManager_Factory(Provider<ChartRepository> chartRepositoryProvider) {
    this.chartRepositoryProvider = chartRepositoryProvider;
  }

  @Override
  public ChartManager get() {
    return provideInstance(chartRepositoryProvider);
  }

  public static ChartManager_Factory create(Provider<ChartRepository> chartRepositoryProvider) {
    return new ChartManager_Factory(chartRepositoryProvider);
  }

  /**
   * Builds directly for a caller that already holds a ChartRepository, without going through a
   * provider.
   */
  public static ChartManager newChartManager(ChartRepository chartRepository) {
    return new ChartManager(chartRepository);
  }

  public static ChartManager provideInstance(
      Provider<ChartRepository> chartRepositoryProvider) {
    // Every call asks the provider again, so the repository passed in is whatever the provider
    // returns at that moment.
    return new ChartManager(chartRepositoryProvider.get());
  }
}
