/*
 * Dagger factory that assembles a StrategyBotDetailViewModel from five providers: the Application,
 * the futures repository, the public markets manager, SharedPreferences and the strategy manager.
 * The constructor and the static create only keep the providers, so no dependency is resolved
 * while the factory is built. get hands the stored providers to provideInstance, which resolves
 * each one and calls the view model constructor, giving a new view model per call.
 * newStrategyBotDetailViewModel is the path for callers that already hold the five resolved
 * values.
 */
package com.obvator.poloniex.main.strategy.detail;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;
import com.velrivex.poloniex.domain.strategy.StrategyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StrategyBotDetailViewModel_Factory implements Factory<StrategyBotDetailViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<FutureRepository> futuresRepositoryProvider;

  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<StrategyManager> strategyManagerProvider;

  public StrategyBotDetailViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FutureRepository> futuresRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StrategyManager> strategyManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.futuresRepositoryProvider = futuresRepositoryProvider;
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.strategyManagerProvider = strategyManagerProvider;
  }

  @Override
  public StrategyBotDetailViewModel get() {
    // Passes the fields in the same order that provideInstance declares its parameters. All five
    // types differ, so a swapped argument fails to compile instead of mixing up dependencies.
    return provideInstance(applicationProvider, futuresRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider, strategyManagerProvider);
  }

  public static StrategyBotDetailViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<FutureRepository> futuresRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StrategyManager> strategyManagerProvider) {
    return new StrategyBotDetailViewModel_Factory(applicationProvider, futuresRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider, strategyManagerProvider);
  }

  public static StrategyBotDetailViewModel newStrategyBotDetailViewModel(Application application,
      FutureRepository futuresRepository, PublicMarketsManager publicMarketsManager,
      SharedPreferences sharedPreferences, StrategyManager strategyManager) {
    // Takes values that are already resolved, so no provider is consulted and the arguments reach
    // the constructor unchanged.
    return new StrategyBotDetailViewModel(application, futuresRepository, publicMarketsManager, sharedPreferences, strategyManager);
  }

  public static StrategyBotDetailViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<FutureRepository> futuresRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<StrategyManager> strategyManagerProvider) {
    // Java evaluates the arguments left to right, so the providers are asked in this order:
    // Application, futures repository, public markets manager, SharedPreferences, strategy
    // manager. If one of them throws, the later providers are not asked and no view model is
    // created.
    return new StrategyBotDetailViewModel(applicationProvider.get(), futuresRepositoryProvider.get(), publicMarketsManagerProvider.get(), sharedPreferencesProvider.get(), strategyManagerProvider.get());
  }
}
