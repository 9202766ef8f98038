/*
 * Supplies OtcHomeContainerViewModel instances to Dagger from three providers: the application,
 * the new trade system repository and the OTC manager, the same set the C2C list factory uses. The
 * constructor only stores them. get() routes through provideInstance, which resolves each provider
 * once per call and constructs a new view model.
 */
package com.obvator.poloniex.main.otc.home.viewmodel;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.otc.OtcManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtcHomeContainerViewModel_Factory implements Factory<OtcHomeContainerViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<OtcManager> otcManagerProvider;

  public OtcHomeContainerViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<OtcManager> otcManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.otcManagerProvider = otcManagerProvider;
  }

  @Override
  public OtcHomeContainerViewModel get() {
    // No caching: two calls give two distinct view models.
    return provideInstance(applicationProvider, newTradeSystemRepositoryProvider, otcManagerProvider);
  }

  public static OtcHomeContainerViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<OtcManager> otcManagerProvider) {
    return new OtcHomeContainerViewModel_Factory(applicationProvider, newTradeSystemRepositoryProvider, otcManagerProvider);
  }

  public static OtcHomeContainerViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<OtcManager> otcManagerProvider) {
    // Resolution order follows the constructor's parameters, so the application is fetched first
    // and the OTC manager last.
    return new OtcHomeContainerViewModel(applicationProvider.get(), newTradeSystemRepositoryProvider.get(), otcManagerProvider.get());
  }

  /**
   * Direct construction for callers that already hold the three dependencies, with no provider
   * lookups.
   */
  public static OtcHomeContainerViewModel newOtcHomeContainerViewModel(Application application,
      NewTradeSystemRepository newTradeSystemRepository, OtcManager otcManager) {
    return new OtcHomeContainerViewModel(application, newTradeSystemRepository, otcManager);
  }
}
