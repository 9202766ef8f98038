/*
 * Creates CMActivityViewModel instances for dependency injection. get goes through
 * provideInstance, which fetches the Application from the provider and builds a new view model
 * each call. newCMActivityViewModel skips the provider and takes the Application directly.
 */
package com.obvator.poloniex.main.activity.cm.container;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CMActivityViewModel_Factory implements Factory<CMActivityViewModel> {
  private final Provider<Application> applicationProvider;

  public CMActivityViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CMActivityViewModel get() {
    // No instance is kept between calls, so each get yields a distinct view model.
    return provideInstance(applicationProvider);
  }

  public static CMActivityViewModel_Factory create(Provider<Application> applicationProvider) {
    return new CMActivityViewModel_Factory(applicationProvider);
  }

  public static CMActivityViewModel provideInstance(Provider<Application> applicationProvider) {
    return new CMActivityViewModel(applicationProvider.get());
  }

  public static CMActivityViewModel newCMActivityViewModel(Application application) {
    return new CMActivityViewModel(application);
  }
}
