/*
 * Supplies ApiPoloChartService objects to Dagger from one ChartApi provider. get delegates to
 * provideInstance, which calls the provider and builds a fresh service per call.
 * newApiPoloChartService takes a ready ChartApi directly.
 */
package com.velrivex.poloniex.apipolo.chart;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiPoloChartService_Factory implements Factory<ApiPoloChartService> {
  private final Provider<ChartApi> apiProvider;

  public ApiPoloChartService_Factory(Provider<ChartApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ApiPoloChartService get() {
    return provideInstance(apiProvider);
  }

  public static ApiPoloChartService_Factory create(Provider<ChartApi> apiProvider) {
    return new ApiPoloChartService_Factory(apiProvider);
  }

  public static ApiPoloChartService provideInstance(Provider<ChartApi> apiProvider) {
    // The provider is read here on every call, so each call to get yields a separate service
    // object.
    return new ApiPoloChartService(apiProvider.get());
  }

  public static ApiPoloChartService newApiPoloChartService(ChartApi api) {
    return new ApiPoloChartService(api);
  }
}
