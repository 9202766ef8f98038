/*
 * Dagger factory building OtcOrderStatusReleaseVM from three providers: application, trade
 * repository and OTC manager. get delegates to provideInstance, which resolves all three and
 * constructs the view model. newOtcOrderStatusReleaseVM takes already-resolved values instead.
 */
package com.obvator.poloniex.main.otc;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.otc.OtcManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtcOrderStatusReleaseVM_Factory implements Factory<OtcOrderStatusReleaseVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> repositoryProvider;

  private final Provider<OtcManager> otcManagerProvider;

  /**
   * Stores the providers only; nothing is resolved here.
   */
  public OtcOrderStatusReleaseVM_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<OtcManager> otcManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.otcManagerProvider = otcManagerProvider;
  }

  /**
   * Returns a fresh view model on every call.
   */
  @Override
  public OtcOrderStatusReleaseVM get() {
    return provideInstance(applicationProvider, repositoryProvider, otcManagerProvider);
  }

  public static OtcOrderStatusReleaseVM_Factory create(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<OtcManager> otcManagerProvider) {
    return new OtcOrderStatusReleaseVM_Factory(applicationProvider, repositoryProvider, otcManagerProvider);
  }

  /**
   * Builds directly from concrete dependencies in constructor order: application, repository, OTC
   * manager.
   */
  public static OtcOrderStatusReleaseVM newOtcOrderStatusReleaseVM(Application application,
      NewTradeSystemRepository repository, OtcManager otcManager) {
    return new OtcOrderStatusReleaseVM(application, repository, otcManager);
  }

  /**
   * Queries each provider once per call, left to right, and passes the values straight to the
   * constructor.
   */
  public static OtcOrderStatusReleaseVM provideInstance(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<OtcManager> otcManagerProvider) {
    return new OtcOrderStatusReleaseVM(applicationProvider.get(), repositoryProvider.get(), otcManagerProvider.get());
  }
}
