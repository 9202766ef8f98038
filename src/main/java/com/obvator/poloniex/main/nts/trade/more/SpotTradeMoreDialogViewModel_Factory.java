/*
 * Dagger factory that builds SpotTradeMoreDialogViewModel from three providers, one each for the
 * Application, the SessionManager and the NewTradeSystemRepository. The get and provideInstance
 * methods call get on each provider every time they run and pass the results, in that order, to
 * the view model constructor. newSpotTradeMoreDialogViewModel takes ready-made arguments instead,
 * and create wraps three providers in a new factory.
 */
package com.obvator.poloniex.main.nts.trade.more;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpotTradeMoreDialogViewModel_Factory implements Factory<SpotTradeMoreDialogViewModel> {
  /**
   * The providers are only stored at construction; nothing is read from them until get runs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  public SpotTradeMoreDialogViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
  }

  @Override
  public SpotTradeMoreDialogViewModel get() {
    return provideInstance(applicationProvider, sessionManagerProvider, newTradeSystemRepositoryProvider);
  }

  public static SpotTradeMoreDialogViewModel_Factory create(Provider<Application> provider,
      Provider<SessionManager> provider1, Provider<NewTradeSystemRepository> provider2) {
    return new SpotTradeMoreDialogViewModel_Factory(provider, provider1, provider2);
  }

  public static SpotTradeMoreDialogViewModel provideInstance(
      Provider<Application> provider, Provider<SessionManager> provider1,
      Provider<NewTradeSystemRepository> provider2) {
    // The argument order must match the view model constructor: application, session manager, then
    // repository.
    return new SpotTradeMoreDialogViewModel(provider.get(), provider1.get(), provider2.get());
  }

  public static SpotTradeMoreDialogViewModel newSpotTradeMoreDialogViewModel(Application application,
      SessionManager manager, NewTradeSystemRepository repository) {
    return new SpotTradeMoreDialogViewModel(application, manager, repository);
  }
}
