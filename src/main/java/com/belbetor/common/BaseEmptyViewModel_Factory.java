/*
 * Dagger factory that builds a BaseEmptyViewModel from an Application provider. get reads the
 * provider on each call and returns a new view model each time, while newBaseEmptyViewModel takes
 * the Application directly; no instance is cached here.
 */
package com.belbetor.common;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseEmptyViewModel_Factory implements Factory<BaseEmptyViewModel> {

  private final Provider<Application> applicationProvider;

  public BaseEmptyViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BaseEmptyViewModel get() {
    return provideInstance(applicationProvider);
  }

  public static BaseEmptyViewModel_Factory create(Provider<Application> applicationProvider) {
    return new BaseEmptyViewModel_Factory(applicationProvider);
  }

  public static BaseEmptyViewModel provideInstance(Provider<Application> applicationProvider) {
    // The provider is read here at build time, not when the factory is constructed.
    return new BaseEmptyViewModel(applicationProvider.get());
  }

  public static BaseEmptyViewModel newBaseEmptyViewModel(Application application) {
    return new BaseEmptyViewModel(application);
  }
}
