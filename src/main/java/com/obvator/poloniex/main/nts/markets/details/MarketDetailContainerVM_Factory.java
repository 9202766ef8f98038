/*
 * Builds MarketDetailContainerVM objects from a PublicMarketsManager, a SessionManager and an
 * Application, in that constructor order. This puts Application last rather than first as in the
 * analysis factories. get() passes the three stored providers to provideInstance, which resolves
 * each one and calls the constructor. create wraps providers into a new factory, and
 * newMarketDetailContainerVM builds from objects already in hand.
 */
package com.obvator.poloniex.main.nts.markets.details;

import android.app.Application;

import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketDetailContainerVM_Factory implements Factory<MarketDetailContainerVM> {
  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Application> applicationProvider;

  public MarketDetailContainerVM_Factory(
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Application> applicationProvider) {
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * A new view model is returned per call, since the factory does no caching.
   */
  @Override
  public MarketDetailContainerVM get() {
    return provideInstance(
        publicMarketsManagerProvider, sessionManagerProvider, applicationProvider);
  }

  public static MarketDetailContainerVM_Factory create(
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Application> applicationProvider) {
    return new MarketDetailContainerVM_Factory(
        publicMarketsManagerProvider, sessionManagerProvider, applicationProvider);
  }

  public static MarketDetailContainerVM newMarketDetailContainerVM(
      PublicMarketsManager publicMarketsManager,
      SessionManager sessionManager,
      Application application) {
    return new MarketDetailContainerVM(publicMarketsManager, sessionManager, application);
  }

  public static MarketDetailContainerVM provideInstance(
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Application> applicationProvider) {
    // The three get() calls run left to right, so the public markets manager is resolved first and
    // the application last.
    return new MarketDetailContainerVM(
        publicMarketsManagerProvider.get(), sessionManagerProvider.get(), applicationProvider.get());
  }
}
