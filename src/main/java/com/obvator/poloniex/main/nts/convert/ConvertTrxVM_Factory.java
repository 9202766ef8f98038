/*
 * Builds the conversion view model from three providers. The factory instance holds the providers
 * and passes them to provideInstance on each get call. The static helpers let a caller build
 * either a factory or a view model directly. Every get call constructs a fresh view model, and
 * nothing is cached here.
 */
package com.obvator.poloniex.main.nts.convert;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConvertTrxVM_Factory implements Factory<ConvertTrxVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> repositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public ConvertTrxVM_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public ConvertTrxVM get() {
    // Providers are resolved only at request time, not when the factory is created.
    return provideInstance(applicationProvider, repositoryProvider, sessionManagerProvider);
  }

  public static ConvertTrxVM_Factory create(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new ConvertTrxVM_Factory(applicationProvider, repositoryProvider, sessionManagerProvider);
  }

  public static ConvertTrxVM newConvertTrxVM(Application application,
      NewTradeSystemRepository repository, SessionManager sessionManager) {
    // Takes already resolved values, so no provider is consulted.
    return new ConvertTrxVM(application, repository, sessionManager);
  }

  public static ConvertTrxVM provideInstance(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    // Java evaluates the arguments left to right, so the application provider is asked first. If
    // any get call throws, the later providers are not asked and no view model is built.
    return new ConvertTrxVM(applicationProvider.get(), repositoryProvider.get(), sessionManagerProvider.get());
  }
}
