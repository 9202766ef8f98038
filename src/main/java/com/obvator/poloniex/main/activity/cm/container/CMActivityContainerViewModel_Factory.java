/*
 * Builds CMActivityContainerViewModel instances for dependency injection from a Provider of the
 * Application. get defers to provideInstance, which asks the provider for the Application on every
 * call and constructs a new view model. newCMActivityContainerViewModel builds one directly from
 * an Application already at hand.
 */
package com.obvator.poloniex.main.activity.cm.container;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CMActivityContainerViewModel_Factory implements Factory<CMActivityContainerViewModel> {
  private final Provider<Application> applicationProvider;

  public CMActivityContainerViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CMActivityContainerViewModel get() {
    // Nothing is cached, so two get calls produce two separate view models.
    return provideInstance(applicationProvider);
  }

  public static CMActivityContainerViewModel_Factory create(Provider<Application> applicationProvider) {
    return new CMActivityContainerViewModel_Factory(applicationProvider);
  }

  public static CMActivityContainerViewModel provideInstance(Provider<Application> applicationProvider) {
    return new CMActivityContainerViewModel(applicationProvider.get());
  }

  public static CMActivityContainerViewModel newCMActivityContainerViewModel(Application application) {
    return new CMActivityContainerViewModel(application);
  }
}
