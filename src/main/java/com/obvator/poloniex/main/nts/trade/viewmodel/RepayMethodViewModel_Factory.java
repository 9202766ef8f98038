/*
 * Supplies RepayMethodViewModel objects from a trade-system repository provider and an Application
 * provider. get delegates to provideInstance, which resolves both providers at that moment,
 * repository first, and passes them to a new view model. newRepayMethodViewModel does the same
 * from objects the caller already holds.
 */
package com.obvator.poloniex.main.nts.trade.viewmodel;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepayMethodViewModel_Factory implements Factory<RepayMethodViewModel> {
  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public RepayMethodViewModel_Factory(
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call builds a separate view model; this factory caches no instance.
   */
  @Override
  public RepayMethodViewModel get() {
    return provideInstance(newTradeSystemRepositoryProvider, applicationProvider);
  }

  public static RepayMethodViewModel_Factory create(
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new RepayMethodViewModel_Factory(
        newTradeSystemRepositoryProvider, applicationProvider);
  }

  public static RepayMethodViewModel newRepayMethodViewModel(
      NewTradeSystemRepository newTradeSystemRepository, Application application) {
    return new RepayMethodViewModel(newTradeSystemRepository, application);
  }

  /**
   * Providers are resolved in argument order. If either get throws, the exception propagates and
   * no view model is built.
   */
  public static RepayMethodViewModel provideInstance(
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new RepayMethodViewModel(
        newTradeSystemRepositoryProvider.get(), applicationProvider.get());
  }
}
