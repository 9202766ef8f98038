/*
 * Supplies WeldaNiaSlideMarketViewModel instances to Dagger from a single application provider.
 * get calls provideInstance, which resolves that provider once and passes the result to the
 * constructor, so each call yields a new view model.
 */
package com.obvator.poloniex.main.weldania.strategy.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeldaNiaSlideMarketViewModel_Factory implements Factory<WeldaNiaSlideMarketViewModel> {
  private final Provider<Application> applicationProvider;

  public WeldaNiaSlideMarketViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WeldaNiaSlideMarketViewModel get() {
    return provideInstance(applicationProvider);
  }

  public static WeldaNiaSlideMarketViewModel_Factory create(
      Provider<Application> applicationProvider) {
    return new WeldaNiaSlideMarketViewModel_Factory(applicationProvider);
  }

  public static WeldaNiaSlideMarketViewModel newWeldaNiaSlideMarketViewModel(
      Application application) {
    return new WeldaNiaSlideMarketViewModel(application);
  }

  public static WeldaNiaSlideMarketViewModel provideInstance(
      Provider<Application> applicationProvider) {
    // A null applicationProvider surfaces here as a NullPointerException, not when the factory is
    // built.
    return new WeldaNiaSlideMarketViewModel(applicationProvider.get());
  }
}
