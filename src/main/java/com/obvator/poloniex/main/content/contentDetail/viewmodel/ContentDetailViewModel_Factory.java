/*
 * Builds ContentDetailViewModel objects from three providers: an Application, a
 * NewTradeSystemRepository and a SessionManager. The instance method get sends its stored
 * providers through the static provideInstance, so both paths share one construction step. create
 * wraps providers in a new factory, and newContentDetailViewModel takes values that are already
 * resolved.
 */
package com.obvator.poloniex.main.content.contentDetail.viewmodel;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentDetailViewModel_Factory implements Factory<ContentDetailViewModel> {
  /**
   * Providers are stored unresolved, so each get call asks them again; whether they hand back the
   * same objects is up to the providers.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public ContentDetailViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    // No null check is made here, so a null provider fails only when get later calls it.
    this.applicationProvider = applicationProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public ContentDetailViewModel get() {
    return provideInstance(applicationProvider, newTradeSystemRepositoryProvider, sessionManagerProvider);
  }

  public static ContentDetailViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    // Java evaluates these arguments left to right, so the Application provider is asked first and
    // the SessionManager provider last. Each call builds a new view model.
    return new ContentDetailViewModel(applicationProvider.get(), newTradeSystemRepositoryProvider.get(), sessionManagerProvider.get());
  }

  public static ContentDetailViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new ContentDetailViewModel_Factory(applicationProvider, newTradeSystemRepositoryProvider, sessionManagerProvider);
  }

  public static ContentDetailViewModel newContentDetailViewModel(Application application,
      NewTradeSystemRepository newTradeSystemRepository, SessionManager sessionManager) {
    // Skips the providers entirely and passes the given objects straight to the constructor.
    return new ContentDetailViewModel(application, newTradeSystemRepository, sessionManager);
  }
}
