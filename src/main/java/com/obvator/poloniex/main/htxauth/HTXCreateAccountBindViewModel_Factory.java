/*
 * Builds HTXCreateAccountBindViewModel instances, whose only dependency is the application. get
 * resolves the application provider on each call and constructs a new view model every time, while
 * newHTXCreateAccountBindViewModel takes an application already in hand.
 */
package com.obvator.poloniex.main.htxauth;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class HTXCreateAccountBindViewModel_Factory implements Factory<HTXCreateAccountBindViewModel> {
  private final Provider<Application> applicationProvider;

  public HTXCreateAccountBindViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HTXCreateAccountBindViewModel get() {
    return provideInstance(applicationProvider);
  }

  public static HTXCreateAccountBindViewModel_Factory create(
      Provider<Application> applicationProvider) {
    return new HTXCreateAccountBindViewModel_Factory(applicationProvider);
  }

  public static HTXCreateAccountBindViewModel newHTXCreateAccountBindViewModel(
      Application application) {
    return new HTXCreateAccountBindViewModel(application);
  }

  public static HTXCreateAccountBindViewModel provideInstance(
      Provider<Application> applicationProvider) {
    // No caching: two get calls yield two distinct view models, even when the provider returns the
    // same application.
    return new HTXCreateAccountBindViewModel(applicationProvider.get());
  }
}
