/*
 * Supplies TraderCenterViewModel instances to Dagger, wiring in a FutureRepository, a
 * SessionManager and the Application. The providers held by the constructor are only read when get
 * runs, so no dependency is resolved while the factory is built. Each get call delegates to
 * provideInstance, which constructs a new view model.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel;

import android.app.Application;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TraderCenterViewModel_Factory implements Factory<TraderCenterViewModel> {
  private final Provider<FutureRepository> futureRepositoryProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<Application> applicationProvider;

  public TraderCenterViewModel_Factory(Provider<FutureRepository> futureRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Application> applicationProvider) {
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TraderCenterViewModel get() {
    // Passes the stored providers through unchanged; provideInstance does the resolving.
    return provideInstance(futureRepositoryProvider, sessionManagerProvider, applicationProvider);
  }

  public static TraderCenterViewModel_Factory create(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Application> applicationProvider) {
    return new TraderCenterViewModel_Factory(futureRepositoryProvider, sessionManagerProvider, applicationProvider);
  }

  /**
   * Builds the view model from already-resolved dependencies and bypasses the providers entirely,
   * for callers that hold the objects themselves.
   */
  public static TraderCenterViewModel newTraderCenterViewModel(FutureRepository futureRepository,
      SessionManager sessionManager, Application context) {
    return new TraderCenterViewModel(futureRepository, sessionManager, context);
  }

  public static TraderCenterViewModel provideInstance(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Application> applicationProvider) {
    // Resolves the three providers in parameter order: repository, session manager, then
    // Application.
    return new TraderCenterViewModel(futureRepositoryProvider.get(), sessionManagerProvider.get(), applicationProvider.get());
  }
}
