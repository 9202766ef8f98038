/*
 * Builds ActivitySpotSearchViewModel instances for Dagger from an Application, a
 * NewTradeSystemRepository, a FutureRepository and a NewCurrencyManager. The four providers are
 * kept from construction. get() forwards them to provideInstance, which resolves each one and
 * calls the constructor. create wraps providers in a new factory, and
 * newActivitySpotSearchViewModel builds the view model from values already resolved.
 */
package com.obvator.poloniex.main.activity.search;

import android.app.Application;

import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager;
import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivitySpotSearchViewModel_Factory
    implements Factory<ActivitySpotSearchViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  /**
   * FutureRepository provider; it feeds the constructor's third parameter, between the
   * trade-system repository and the currency manager.
   */
  private final Provider<FutureRepository> futureRepositoryProvider;

  private final Provider<NewCurrencyManager> currencyManagerProvider;

  public ActivitySpotSearchViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<NewCurrencyManager> currencyManagerProvider) {
    // Only stores the providers; resolution waits for each get() call.
    this.applicationProvider = applicationProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.currencyManagerProvider = currencyManagerProvider;
  }

  @Override
  public ActivitySpotSearchViewModel get() {
    // Routes through the static provideInstance, so both entry points share one construction path.
    return provideInstance(
        applicationProvider,
        newTradeSystemRepositoryProvider,
        futureRepositoryProvider,
        currencyManagerProvider);
  }

  public static ActivitySpotSearchViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<NewCurrencyManager> currencyManagerProvider) {
    // Providers are resolved left to right in constructor order, one call each, and a new view
    // model is created every time.
    return new ActivitySpotSearchViewModel(
        applicationProvider.get(),
        newTradeSystemRepositoryProvider.get(),
        futureRepositoryProvider.get(),
        currencyManagerProvider.get());
  }

  public static ActivitySpotSearchViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<NewCurrencyManager> currencyManagerProvider) {
    return new ActivitySpotSearchViewModel_Factory(
        applicationProvider,
        newTradeSystemRepositoryProvider,
        futureRepositoryProvider,
        currencyManagerProvider);
  }

  public static ActivitySpotSearchViewModel newActivitySpotSearchViewModel(
      Application application,
      NewTradeSystemRepository newTradeSystemRepository,
      FutureRepository futureRepository,
      NewCurrencyManager currencyManager) {
    // Passes the values through unchanged, in the same order as provideInstance.
    return new ActivitySpotSearchViewModel(
        application, newTradeSystemRepository, futureRepository, currencyManager);
  }
}
