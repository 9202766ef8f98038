/*
 * Supplies StrategyInvestViewModel instances for Dagger from five providers: the application, the
 * futures repository, the session manager, the strategy manager and the new trade system
 * repository. create stores the providers in a factory. Each get call goes through
 * provideInstance, which reads all five and passes the values to the constructor in that fixed
 * order. newStrategyInvestViewModel calls the same constructor with dependencies the caller has
 * already resolved.
 */
package com.obvator.poloniex.main.strategy.invest;

import android.app.Application;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.session.SessionManager;
import com.velrivex.poloniex.domain.strategy.StrategyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StrategyInvestViewModel_Factory implements Factory<StrategyInvestViewModel> {
  /**
   * The five provider fields are assigned once and never changed, and every get call reads each of
   * them again.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<StrategyManager> strategyManagerProvider;

  /**
   * Supplies the value that becomes the constructor's fifth and last argument.
   */
  private final Provider<NewTradeSystemRepository> ntsRepositoryProvider;

  public StrategyInvestViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<StrategyManager> strategyManagerProvider,
      Provider<NewTradeSystemRepository> ntsRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.strategyManagerProvider = strategyManagerProvider;
    this.ntsRepositoryProvider = ntsRepositoryProvider;
  }

  @Override
  public StrategyInvestViewModel get() {
    // Each call produces a new view model, and the factory keeps no reference to it. Dependencies
    // come from whatever the providers return at call time.
    return provideInstance(applicationProvider, futureRepositoryProvider, sessionManagerProvider, strategyManagerProvider, ntsRepositoryProvider);
  }

  /**
   * Only wraps the five providers in a new factory. Resolution waits until get is called.
   */
  public static StrategyInvestViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<StrategyManager> strategyManagerProvider,
      Provider<NewTradeSystemRepository> ntsRepositoryProvider) {
    return new StrategyInvestViewModel_Factory(applicationProvider, futureRepositoryProvider, sessionManagerProvider, strategyManagerProvider, ntsRepositoryProvider);
  }

  /**
   * For callers that already hold all five dependencies. No provider is touched and the
   * constructor is called directly with the arguments in parameter order.
   */
  public static StrategyInvestViewModel newStrategyInvestViewModel(Application application, FutureRepository futureRepository, SessionManager sessionManager, StrategyManager strategyManager, NewTradeSystemRepository ntsRepository) {
    return new StrategyInvestViewModel(application, futureRepository, sessionManager, strategyManager, ntsRepository);
  }

  /**
   * Static so it can be used without a factory instance. The providers are resolved left to right,
   * and each value goes to the constructor parameter in the same position.
   */
  public static StrategyInvestViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<StrategyManager> strategyManagerProvider,
      Provider<NewTradeSystemRepository> ntsRepositoryProvider) {
    return new StrategyInvestViewModel(applicationProvider.get(), futureRepositoryProvider.get(), sessionManagerProvider.get(), strategyManagerProvider.get(), ntsRepositoryProvider.get());
  }
}
