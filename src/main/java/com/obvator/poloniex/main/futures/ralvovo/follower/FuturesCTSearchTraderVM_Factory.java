/*
 * Dagger factory for FuturesCTSearchTraderVM, which takes five dependencies: the Application, a
 * FutureRepository, a SessionManager, a FutureManager and a CustomerManager. get forwards the
 * stored providers to the static provideInstance, which reads each provider once and passes the
 * results to the view model constructor, so each get yields a fresh instance. create builds the
 * factory from providers, and newFuturesCTSearchTraderVM constructs the view model from already
 * resolved values without any providers.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower;

import android.app.Application;

import com.velrivex.poloniex.domain.customer.CustomerManager;
import com.velrivex.poloniex.domain.future.FutureManager;
import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuturesCTSearchTraderVM_Factory implements Factory<FuturesCTSearchTraderVM> {
  /**
   * No provider is read until get runs. Every method below passes arguments in the same order as
   * the view model constructor: application, repository, session manager, future manager, customer
   * manager.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<FutureManager> futureManagerProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  public FuturesCTSearchTraderVM_Factory(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FutureManager> futureManagerProvider,
      Provider<CustomerManager> customerManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.futureManagerProvider = futureManagerProvider;
    this.customerManagerProvider = customerManagerProvider;
  }

  @Override
  public FuturesCTSearchTraderVM get() {
    // Nothing is cached here; two calls to get produce two separate view models.
    return provideInstance(applicationProvider, futureRepositoryProvider, sessionManagerProvider, futureManagerProvider, customerManagerProvider);
  }

  public static FuturesCTSearchTraderVM_Factory create(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FutureManager> futureManagerProvider,
      Provider<CustomerManager> customerManagerProvider) {
    return new FuturesCTSearchTraderVM_Factory(applicationProvider, futureRepositoryProvider, sessionManagerProvider, futureManagerProvider, customerManagerProvider);
  }

  public static FuturesCTSearchTraderVM provideInstance(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FutureManager> futureManagerProvider,
      Provider<CustomerManager> customerManagerProvider) {
    // Providers are read left to right, so if one throws, the providers after it are never read
    // and no view model is built.
    return new FuturesCTSearchTraderVM(applicationProvider.get(), futureRepositoryProvider.get(), sessionManagerProvider.get(), futureManagerProvider.get(), customerManagerProvider.get());
  }

  public static FuturesCTSearchTraderVM newFuturesCTSearchTraderVM(Application application,
      FutureRepository repository, SessionManager sessionManager, FutureManager futureManager,
      CustomerManager customerManager) {
    // Skips Provider entirely, for callers that already hold all five dependencies.
    return new FuturesCTSearchTraderVM(application, repository, sessionManager, futureManager, customerManager);
  }
}
