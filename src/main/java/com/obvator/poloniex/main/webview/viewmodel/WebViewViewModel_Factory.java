/*
 * Dagger factory that builds a WebViewViewModel from three providers: an Application, a
 * SessionManager and a ServerManager. get() asks each provider for a value at call time, so each
 * call makes a new view model with whatever instances the providers return at that moment. The
 * static create and newWebViewViewModel helpers let graph code build the factory, or the view
 * model itself, without going through get().
 */
package com.obvator.poloniex.main.webview.viewmodel;

import android.app.Application;

import com.velrivex.poloniex.domain.server.ServerManager;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewViewModel_Factory implements Factory<WebViewViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ServerManager> serverManagerProvider;

  public WebViewViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ServerManager> serverManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.serverManagerProvider = serverManagerProvider;
  }

  @Override
  public WebViewViewModel get() {
    return provideInstance(applicationProvider, sessionManagerProvider, serverManagerProvider);
  }

  /**
   * The providers are read in constructor order (application, session manager, server manager),
   * and each get() result is passed straight to the view model.
   */
  public static WebViewViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ServerManager> serverManagerProvider) {
    return new WebViewViewModel(applicationProvider.get(), sessionManagerProvider.get(), serverManagerProvider.get());
  }

  public static WebViewViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ServerManager> serverManagerProvider) {
    return new WebViewViewModel_Factory(applicationProvider, sessionManagerProvider, serverManagerProvider);
  }

  /**
   * For callers that already hold the three dependencies, so no provider is involved.
   */
  public static WebViewViewModel newWebViewViewModel(Application application,
      SessionManager sessionManager, ServerManager serverManager) {
    return new WebViewViewModel(application, sessionManager, serverManager);
  }
}
