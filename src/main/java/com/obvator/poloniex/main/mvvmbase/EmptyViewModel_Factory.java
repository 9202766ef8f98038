/*
 * Dagger factory that builds EmptyViewModel from a Provider of Application. The provider is
 * stored, not read, when the factory is made; each get or provideInstance call asks it for an
 * Application and creates a new view model. create makes a new factory on each call, and
 * newEmptyViewModel skips the provider entirely.
 */
package com.obvator.poloniex.main.mvvmbase;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmptyViewModel_Factory implements Factory<EmptyViewModel> {
  private final Provider<Application> applicationProvider;

  public EmptyViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EmptyViewModel get() {
    return provideInstance(applicationProvider);
  }

  public static EmptyViewModel_Factory create(Provider<Application> applicationProvider) {
    return new EmptyViewModel_Factory(applicationProvider);
  }

  public static EmptyViewModel provideInstance(Provider<Application> applicationProvider) {
    return new EmptyViewModel(applicationProvider.get());
  }

  public static EmptyViewModel newEmptyViewModel(Application application) {
    return new EmptyViewModel(application);
  }
}
