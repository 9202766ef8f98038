/*
 * Builds TradeOrderViewModel instances from four providers: a trade-system repository, a
 * web-socket repository, a session manager and the Application. The constructor and create only
 * store the providers, so nothing is resolved until get runs. get hands the providers to
 * provideInstance, which calls get on each one once, in constructor-parameter order, and passes
 * the results to a new view model. newTradeOrderViewModel skips providers for callers that already
 * hold the four objects. Every path ends in the view model constructor, so each call returns a new
 * instance.
 */
package com.obvator.poloniex.main.nts.trade.openorder;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.session.SessionManager;
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TradeOrderViewModel_Factory implements Factory<TradeOrderViewModel> {
  /**
   * The provider is kept rather than resolved, and each get call asks it again. Whether two view
   * models share one repository therefore depends on how this provider is bound.
   */
  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<NewTradeSystemWebSocketRepository> wsRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Application> applicationProvider;

  public TradeOrderViewModel_Factory(
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> wsRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Application> applicationProvider) {
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.wsRepositoryProvider = wsRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TradeOrderViewModel get() {
    return provideInstance(
        newTradeSystemRepositoryProvider,
        wsRepositoryProvider,
        sessionManagerProvider,
        applicationProvider);
  }

  /**
   * Static alternative to the constructor, taking the same four providers in the same order.
   */
  public static TradeOrderViewModel_Factory create(
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> wsRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Application> applicationProvider) {
    return new TradeOrderViewModel_Factory(
        newTradeSystemRepositoryProvider,
        wsRepositoryProvider,
        sessionManagerProvider,
        applicationProvider);
  }

  public static TradeOrderViewModel newTradeOrderViewModel(
      NewTradeSystemRepository newTradeSystemRepository,
      NewTradeSystemWebSocketRepository wsRepository,
      SessionManager sessionManager,
      Application application) {
    return new TradeOrderViewModel(
        newTradeSystemRepository, wsRepository, sessionManager, application);
  }

  public static TradeOrderViewModel provideInstance(
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> wsRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Application> applicationProvider) {
    return new TradeOrderViewModel(
        newTradeSystemRepositoryProvider.get(),
        wsRepositoryProvider.get(),
        sessionManagerProvider.get(),
        applicationProvider.get());
  }
}
