/*
 * Builds HTXAuthBindViewModel instances from three providers: the application, the new trade
 * system repository and the session manager. Each get call resolves every provider once, in
 * constructor order, and passes the values to a new view model, so no instance is shared between
 * calls. create wraps the providers in a new factory, and newHTXAuthBindViewModel builds directly
 * from values the caller already holds.
 */
package com.obvator.poloniex.main.htxauth;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class HTXAuthBindViewModel_Factory implements Factory<HTXAuthBindViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> repositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  // Only stores the providers; none of them is called until get runs.
  public HTXAuthBindViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public HTXAuthBindViewModel get() {
    return provideInstance(applicationProvider, repositoryProvider, sessionManagerProvider);
  }

  public static HTXAuthBindViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new HTXAuthBindViewModel_Factory(applicationProvider, repositoryProvider, sessionManagerProvider);
  }

  public static HTXAuthBindViewModel newHTXAuthBindViewModel(Application application,
      NewTradeSystemRepository repository, SessionManager sessionManager) {
    return new HTXAuthBindViewModel(application, repository, sessionManager);
  }

  public static HTXAuthBindViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    // Providers are asked left to right; if one throws, the rest are skipped and no view model is
    // created.
    return new HTXAuthBindViewModel(applicationProvider.get(), repositoryProvider.get(), sessionManagerProvider.get());
  }
}
