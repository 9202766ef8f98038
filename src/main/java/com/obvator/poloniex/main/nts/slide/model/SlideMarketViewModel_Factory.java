/*
 * Dagger factory for SlideMarketViewModel, whose only dependency is the Application. get() passes
 * the stored provider to provideInstance, which reads it and constructs a fresh view model on
 * every call. newSlideMarketViewModel builds one from an Application already resolved.
 */
package com.obvator.poloniex.main.nts.slide.model;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlideMarketViewModel_Factory implements Factory<SlideMarketViewModel>
{
  private final Provider<Application> applicationProvider;

  public SlideMarketViewModel_Factory(Provider<Application> applicationProvider)
  {
    this.applicationProvider = applicationProvider;
  }

  /**
   * Only wraps the provider; nothing is resolved until get() is called.
   */
  public static SlideMarketViewModel_Factory create(Provider<Application> applicationProvider)
  {
    return new SlideMarketViewModel_Factory(applicationProvider);
  }

  public static SlideMarketViewModel newSlideMarketViewModel(Application application)
  {
    return new SlideMarketViewModel(application);
  }

  public static SlideMarketViewModel provideInstance(Provider<Application> applicationProvider)
  {
    return new SlideMarketViewModel(applicationProvider.get());
  }

  @Override
  public SlideMarketViewModel get()
  {
    return provideInstance(applicationProvider);
  }
}
