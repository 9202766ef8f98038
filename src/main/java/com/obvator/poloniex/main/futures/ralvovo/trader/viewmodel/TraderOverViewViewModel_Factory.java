/*
 * Supplies TraderOverViewViewModel instances to Dagger. Its only dependency is the Application,
 * held as a provider and read on each get call through provideInstance, which constructs a new
 * view model every time.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TraderOverViewViewModel_Factory
    implements Factory<TraderOverViewViewModel> {
  private final Provider<Application> applicationProvider;

  public TraderOverViewViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TraderOverViewViewModel get() {
    return provideInstance(applicationProvider);
  }

  public static TraderOverViewViewModel_Factory create(Provider<Application> applicationProvider) {
    return new TraderOverViewViewModel_Factory(applicationProvider);
  }

  public static TraderOverViewViewModel newTraderOverViewViewModel(Application context) {
    return new TraderOverViewViewModel(context);
  }

  public static TraderOverViewViewModel provideInstance(
      Provider<Application> applicationProvider) {
    // Only the Application is passed; the view model takes no repository or other dependency.
    return new TraderOverViewViewModel(applicationProvider.get());
  }
}
