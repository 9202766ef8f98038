/*
 * Supplies SpotEarnActivityContainerVM instances for Dagger from a single Application provider.
 * get and the static provideInstance resolve that provider when called, while
 * newSpotEarnActivityContainerVM takes an Application that is already resolved.
 */
package com.obvator.poloniex.main.activity.cm.earn;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpotEarnActivityContainerVM_Factory implements Factory<SpotEarnActivityContainerVM> {
  /**
   * Kept unresolved so the Application is fetched only when a view model is built.
   */
  private final Provider<Application> applicationProvider;

  public SpotEarnActivityContainerVM_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SpotEarnActivityContainerVM get() {
    // Each call constructs a fresh view model rather than caching one.
    return provideInstance(applicationProvider);
  }

  public static SpotEarnActivityContainerVM_Factory create(
      Provider<Application> applicationProvider) {
    return new SpotEarnActivityContainerVM_Factory(applicationProvider);
  }

  public static SpotEarnActivityContainerVM provideInstance(
      Provider<Application> applicationProvider) {
    return new SpotEarnActivityContainerVM(applicationProvider.get());
  }

  public static SpotEarnActivityContainerVM newSpotEarnActivityContainerVM(Application application) {
    return new SpotEarnActivityContainerVM(application);
  }
}
