/*
 * Supplies NTSMarketViewModel instances through Dagger's Factory interface from three providers:
 * application, session manager and trade system repository. The providers are stored at
 * construction and called only inside provideInstance, which get() uses, so each get() resolves
 * all three again and constructs a new view model. create builds the factory from providers, and
 * newNTSMarketViewModel builds a view model from values already resolved.
 */
package com.obvator.poloniex.main.markets.newtradesys.model;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NTSMarketViewModel_Factory implements Factory<NTSMarketViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  public NTSMarketViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
  }

  @Override
  public NTSMarketViewModel get() {
    return provideInstance(applicationProvider, sessionManagerProvider, newTradeSystemRepositoryProvider);
  }

  public static NTSMarketViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider) {
    return new NTSMarketViewModel_Factory(applicationProvider, sessionManagerProvider, newTradeSystemRepositoryProvider);
  }

  /**
   * Resolves the application first, then the session manager, then the repository, which is the
   * order the view model constructor takes. Whether repeated calls share a repository depends on
   * how its provider is scoped.
   */
  public static NTSMarketViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider) {
    return new NTSMarketViewModel(applicationProvider.get(), sessionManagerProvider.get(), newTradeSystemRepositoryProvider.get());
  }

  public static NTSMarketViewModel newNTSMarketViewModel(Application application,
      SessionManager sessionManager, NewTradeSystemRepository newTradeSystemRepository) {
    return new NTSMarketViewModel(application, sessionManager, newTradeSystemRepository);
  }
}
