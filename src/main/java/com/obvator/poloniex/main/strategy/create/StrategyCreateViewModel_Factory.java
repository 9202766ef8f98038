/*
 * Dagger factory that builds a StrategyCreateViewModel from four providers: the Application, the
 * futures repository, the session manager and the new trade system repository. The constructor and
 * the static create only store the providers, so nothing is resolved while the factory is being
 * built. get passes the stored providers to provideInstance, which calls get on each one and
 * constructs a fresh view model, so every get call yields a new view model. Whether the
 * dependencies inside are shared depends on the providers. newStrategyCreateViewModel skips
 * providers and builds the view model from values that are already resolved.
 */
package com.obvator.poloniex.main.strategy.create;

import android.app.Application;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StrategyCreateViewModel_Factory implements Factory<StrategyCreateViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<NewTradeSystemRepository> ntsRepositoryProvider;

  public StrategyCreateViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<NewTradeSystemRepository> ntsRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.ntsRepositoryProvider = ntsRepositoryProvider;
  }

  @Override
  public StrategyCreateViewModel get() {
    // Delegating here means the instance path and the static path construct the view model the
    // same way.
    return provideInstance(applicationProvider, futureRepositoryProvider, sessionManagerProvider, ntsRepositoryProvider);
  }

  public static StrategyCreateViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<NewTradeSystemRepository> ntsRepositoryProvider) {
    return new StrategyCreateViewModel_Factory(applicationProvider, futureRepositoryProvider, sessionManagerProvider, ntsRepositoryProvider);
  }

  public static StrategyCreateViewModel newStrategyCreateViewModel(Application application,
      FutureRepository futureRepository, SessionManager sessionManager,
      NewTradeSystemRepository ntsRepository) {
    return new StrategyCreateViewModel(application, futureRepository, sessionManager, ntsRepository);
  }

  public static StrategyCreateViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<NewTradeSystemRepository> ntsRepositoryProvider) {
    // Java evaluates the arguments left to right, so the providers are asked in constructor order.
    // If one provider throws, the later providers are not asked and no view model is built.
    return new StrategyCreateViewModel(applicationProvider.get(), futureRepositoryProvider.get(), sessionManagerProvider.get(), ntsRepositoryProvider.get());
  }
}
