/*
 * Assembles FuturesCTFollowerCenterVM for Dagger from five dependencies: Application,
 * FutureRepository, SessionManager, FutureManager and CustomerManager. The constructor and
 * create() only store the five providers. Resolution waits until get(), which goes through
 * provideInstance and constructs a new view-model per call. Whether the managers are shared across
 * view-models depends on what their providers return, not on this class.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower;

import android.app.Application;

import com.velrivex.poloniex.domain.customer.CustomerManager;
import com.velrivex.poloniex.domain.future.FutureManager;
import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuturesCTFollowerCenterVM_Factory implements Factory<FuturesCTFollowerCenterVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<FutureManager> futureManagerProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  /**
   * Stores the providers without calling them, so building the factory has no side effects and
   * creates no dependency.
   */
  public FuturesCTFollowerCenterVM_Factory(Provider<Application> applicationProvider,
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

  public static FuturesCTFollowerCenterVM_Factory create(Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FutureManager> futureManagerProvider,
      Provider<CustomerManager> customerManagerProvider) {
    return new FuturesCTFollowerCenterVM_Factory(applicationProvider, futureRepositoryProvider, sessionManagerProvider, futureManagerProvider, customerManagerProvider);
  }

  /**
   * The parameter order mirrors the view-model constructor; the dependencies pass straight through
   * with no provider involved.
   */
  public static FuturesCTFollowerCenterVM newFuturesCTFollowerCenterVM(Application application,
      FutureRepository futureRepository, SessionManager sessionManager,
      FutureManager futureManager, CustomerManager customerManager) {
    return new FuturesCTFollowerCenterVM(application, futureRepository, sessionManager, futureManager, customerManager);
  }

  /**
   * Calls get() on each provider from left to right: application, repository, session, future,
   * then customer. Any provider with side effects therefore runs in that order, and a null
   * provider throws a NullPointerException at this point.
   */
  public static FuturesCTFollowerCenterVM provideInstance(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FutureManager> futureManagerProvider,
      Provider<CustomerManager> customerManagerProvider) {
    return new FuturesCTFollowerCenterVM(applicationProvider.get(), futureRepositoryProvider.get(), sessionManagerProvider.get(), futureManagerProvider.get(), customerManagerProvider.get());
  }

  /**
   * Each call yields a separate view-model instance built from freshly resolved providers.
   */
  @Override
  public FuturesCTFollowerCenterVM get() {
    return provideInstance(applicationProvider, futureRepositoryProvider, sessionManagerProvider, futureManagerProvider, customerManagerProvider);
  }
}
