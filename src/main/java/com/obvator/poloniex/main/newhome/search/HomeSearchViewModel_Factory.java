/*
 * Dagger factory for HomeSearchViewModel, holding providers for Application, SessionManager and
 * NewTradeSystemRepository. Nothing is resolved when the factory is built; each get call resolves
 * all three providers and constructs a new view model, so whether dependencies are shared depends
 * on the providers' own scopes.
 */
package com.obvator.poloniex.main.newhome.search;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeSearchViewModel_Factory implements Factory<HomeSearchViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<NewTradeSystemRepository> repositoryProvider;

  /**
   * The providers are kept unresolved so each dependency is fetched only when a view model is
   * built.
   */
  public HomeSearchViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<NewTradeSystemRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeSearchViewModel get() {
    return provideInstance(applicationProvider, sessionManagerProvider, repositoryProvider);
  }

  public static HomeSearchViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<NewTradeSystemRepository> repositoryProvider) {
    // Unlike the stateless factories, create allocates a new factory wrapping the given providers
    // on each call.
    return new HomeSearchViewModel_Factory(applicationProvider, sessionManagerProvider, repositoryProvider);
  }

  public static HomeSearchViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<NewTradeSystemRepository> repositoryProvider) {
    // Providers are read in constructor argument order: application, session manager, then
    // repository; if one throws, the build stops before the constructor runs.
    return new HomeSearchViewModel(applicationProvider.get(), sessionManagerProvider.get(), repositoryProvider.get());
  }

  public static HomeSearchViewModel newHomeSearchViewModel(Application application,
      SessionManager sessionManager, NewTradeSystemRepository repository) {
    // Builds directly from instances the caller already holds, with no providers involved.
    return new HomeSearchViewModel(application, sessionManager, repository);
  }
}
