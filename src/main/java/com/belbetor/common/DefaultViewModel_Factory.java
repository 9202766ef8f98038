/*
 * Dagger factory that builds a DefaultViewModel from an Application provider. get reads the
 * provider on each call and returns a new view model each time, while newDefaultViewModel takes
 * the Application directly; no instance is cached here.
 */
package com.belbetor.common;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultViewModel_Factory implements Factory<DefaultViewModel> {

  private final Provider<Application> applicationProvider;

  public DefaultViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DefaultViewModel get() {
    return provideInstance(applicationProvider);
  }

  public static DefaultViewModel_Factory create(Provider<Application> applicationProvider) {
    return new DefaultViewModel_Factory(applicationProvider);
  }

  public static DefaultViewModel provideInstance(Provider<Application> applicationProvider) {
    // The provider is read here at build time, not when the factory is constructed.
    return new DefaultViewModel(applicationProvider.get());
  }

  public static DefaultViewModel newDefaultViewModel(Application application) {
    return new DefaultViewModel(application);
  }
}
