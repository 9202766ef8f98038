/*
 * Produces FuturesCTCurrentFollowTradeVM instances whose only dependency is the Application. get()
 * defers to provideInstance, which reads the application provider once per call and constructs a
 * new view-model, so nothing is cached between calls.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuturesCTCurrentFollowTradeVM_Factory implements Factory<FuturesCTCurrentFollowTradeVM> {
  private final Provider<Application> applicationProvider;

  public FuturesCTCurrentFollowTradeVM_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static FuturesCTCurrentFollowTradeVM_Factory create(Provider<Application> applicationProvider) {
    return new FuturesCTCurrentFollowTradeVM_Factory(applicationProvider);
  }

  public static FuturesCTCurrentFollowTradeVM newFuturesCTCurrentFollowTradeVM(
      Application application) {
    return new FuturesCTCurrentFollowTradeVM(application);
  }

  /**
   * Reads the provider each time it runs. A null provider shows up as a NullPointerException here
   * rather than in the constructor, which stores it without a check.
   */
  public static FuturesCTCurrentFollowTradeVM provideInstance(
      Provider<Application> applicationProvider) {
    return new FuturesCTCurrentFollowTradeVM(applicationProvider.get());
  }

  @Override
  public FuturesCTCurrentFollowTradeVM get() {
    return provideInstance(applicationProvider);
  }
}
