/*
 * Produces WeldaNiaDetailCompletedVM instances for the injection framework, routing get() through
 * the static provideInstance so that the instance path and static callers share one construction
 * step.
 */
package com.obvator.poloniex.main.weldania.detail;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Needs only the Application. Every get() produces a new WeldaNiaDetailCompletedVM.
 */
public final class WeldaNiaDetailCompletedVM_Factory implements Factory<WeldaNiaDetailCompletedVM> {
  private final Provider<Application> applicationProvider;

  public WeldaNiaDetailCompletedVM_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WeldaNiaDetailCompletedVM get() {
    return provideInstance(applicationProvider);
  }

  public static WeldaNiaDetailCompletedVM_Factory create(
      Provider<Application> applicationProvider) {
    return new WeldaNiaDetailCompletedVM_Factory(applicationProvider);
  }

  public static WeldaNiaDetailCompletedVM provideInstance(
      Provider<Application> applicationProvider) {
    // The Application provider is asked on each call, and the view model receives whatever it
    // returns without a null check here.
    return new WeldaNiaDetailCompletedVM(applicationProvider.get());
  }

  /**
   * Takes an Application directly, for callers outside the provider path.
   */
  public static WeldaNiaDetailCompletedVM newWeldaNiaDetailCompletedVM(Application application) {
    return new WeldaNiaDetailCompletedVM(application);
  }
}
