/*
 * Builds WeldaNiaDetailDetailsVM from the Application, a NewTradeSystemRepository and a
 * NewTradeSystemWebSocketRepository. get() passes the three stored providers to provideInstance,
 * which resolves them and calls the constructor, yielding a new view model per call. create()
 * constructs the factory, and newWeldaNiaDetailDetailsVM takes the dependencies as plain values.
 */
package com.obvator.poloniex.main.weldania.detail;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeldaNiaDetailDetailsVM_Factory implements Factory<WeldaNiaDetailDetailsVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> repositoryProvider;

  /**
   * Its type differs from repositoryProvider's, so the two repositories cannot be swapped in the
   * constructor call without a compile error.
   */
  private final Provider<NewTradeSystemWebSocketRepository> wsRepositoryProvider;

  public WeldaNiaDetailDetailsVM_Factory(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> wsRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.wsRepositoryProvider = wsRepositoryProvider;
  }

  @Override
  public WeldaNiaDetailDetailsVM get() {
    return provideInstance(applicationProvider, repositoryProvider, wsRepositoryProvider);
  }

  public static WeldaNiaDetailDetailsVM_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> wsRepositoryProvider) {
    return new WeldaNiaDetailDetailsVM_Factory(
        applicationProvider, repositoryProvider, wsRepositoryProvider);
  }

  public static WeldaNiaDetailDetailsVM provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> wsRepositoryProvider) {
    // Providers resolve in the order application, repository, WebSocket repository; an exception
    // from any of them aborts construction and skips the rest.
    return new WeldaNiaDetailDetailsVM(
        applicationProvider.get(), repositoryProvider.get(), wsRepositoryProvider.get());
  }

  public static WeldaNiaDetailDetailsVM newWeldaNiaDetailDetailsVM(
      Application application,
      NewTradeSystemRepository repository,
      NewTradeSystemWebSocketRepository wsRepository) {
    return new WeldaNiaDetailDetailsVM(application, repository, wsRepository);
  }
}
