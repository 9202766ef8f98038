/*
 * Supplies SelectPayMethodViewModel objects from three dependencies: the application, the new
 * trade system repository and the MFA result manager. The providers are held until get, which
 * calls provideInstance to resolve them in order and construct a new view model each time.
 * newSelectPayMethodViewModel builds the same object when the caller already holds the three
 * values.
 */
package com.obvator.poloniex.main.otc.features.viewmodel;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.obvator.poloniex.main.mfa.MfaResultManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectPayMethodViewModel_Factory implements Factory<SelectPayMethodViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<MfaResultManager> mfaResultManagerProvider;

  /**
   * Records the providers without resolving or null-checking them.
   */
  public SelectPayMethodViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<MfaResultManager> mfaResultManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.mfaResultManagerProvider = mfaResultManagerProvider;
  }

  @Override
  public SelectPayMethodViewModel get() {
    // Every call creates a separate view model, because nothing is memoized.
    return provideInstance(applicationProvider, newTradeSystemRepositoryProvider, mfaResultManagerProvider);
  }

  public static SelectPayMethodViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<MfaResultManager> mfaResultManagerProvider) {
    // Creates a new factory on each call, identical in effect to the constructor.
    return new SelectPayMethodViewModel_Factory(applicationProvider, newTradeSystemRepositoryProvider, mfaResultManagerProvider);
  }

  public static SelectPayMethodViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<MfaResultManager> mfaResultManagerProvider) {
    // The providers are consulted only here, application first, then the repository, then the MFA
    // result manager.
    return new SelectPayMethodViewModel(applicationProvider.get(), newTradeSystemRepositoryProvider.get(), mfaResultManagerProvider.get());
  }

  public static SelectPayMethodViewModel newSelectPayMethodViewModel(Application application,
      NewTradeSystemRepository newTradeSystemRepository, MfaResultManager mfaResultManager) {
    // The arguments reach the constructor unchanged, with no provider indirection.
    return new SelectPayMethodViewModel(application, newTradeSystemRepository, mfaResultManager);
  }
}
