/*
 * Creates GridStrategyContainerViewModel instances from the Application and a String URL. get()
 * forwards both stored providers to provideInstance, which resolves them and calls the
 * constructor. create() builds the factory itself, and newGridStrategyContainerViewModel serves
 * callers that hold plain values.
 */
package com.obvator.poloniex.main.weldania;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GridStrategyContainerViewModel_Factory 
    implements Factory<GridStrategyContainerViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * Its String result is passed unchanged as the view model's second constructor argument; nothing
   * here checks it for null or format.
   */
  private final Provider<String> futureWebUrlProvider;

  public GridStrategyContainerViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<String> futureWebUrlProvider) {
    this.applicationProvider = applicationProvider;
    this.futureWebUrlProvider = futureWebUrlProvider;
  }

  @Override
  public GridStrategyContainerViewModel get() {
    return provideInstance(applicationProvider, futureWebUrlProvider);
  }

  public static GridStrategyContainerViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<String> futureWebUrlProvider) {
    return new GridStrategyContainerViewModel_Factory(
        applicationProvider, futureWebUrlProvider);
  }

  public static GridStrategyContainerViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<String> futureWebUrlProvider) {
    // The Application is resolved before the URL, and every call returns a fresh view model.
    return new GridStrategyContainerViewModel(
        applicationProvider.get(), futureWebUrlProvider.get());
  }

  public static GridStrategyContainerViewModel newGridStrategyContainerViewModel(
      Application application, String futureWebUrl) {
    return new GridStrategyContainerViewModel(application, futureWebUrl);
  }
}
