/*
 * Dagger factory that builds SymbolSearchViewModel from three providers: the Application, the new
 * trade system repository and the futures repository. create() captures the providers, and get()
 * delegates to provideInstance. provideInstance reads each provider once per call, in constructor
 * parameter order, and passes the values straight to the constructor. newSymbolSearchViewModel
 * skips the providers and takes ready instances.
 */
package com.obvator.poloniex.main.search.viewmodel;

import android.app.Application;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SymbolSearchViewModel_Factory implements Factory<SymbolSearchViewModel> {
  /**
   * The providers are kept for the factory's lifetime and queried again on every get(), so each
   * view model gets whatever its binding yields at that moment.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  public SymbolSearchViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
  }

  @Override
  public SymbolSearchViewModel get() {
    // Each call constructs a new SymbolSearchViewModel; this factory caches nothing.
    return provideInstance(applicationProvider, newTradeSystemRepositoryProvider, futureRepositoryProvider);
  }

  public static SymbolSearchViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    return new SymbolSearchViewModel_Factory(applicationProvider, newTradeSystemRepositoryProvider, futureRepositoryProvider);
  }

  /**
   * Builds the same view model directly from dependencies the caller already holds, without
   * calling any provider.
   */
  public static SymbolSearchViewModel newSymbolSearchViewModel(Application application,
      NewTradeSystemRepository newTradeSystemRepository, FutureRepository futureRepository) {
    return new SymbolSearchViewModel(application, newTradeSystemRepository, futureRepository);
  }

  public static SymbolSearchViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<FutureRepository> futureRepositoryProvider) {
    return new SymbolSearchViewModel(applicationProvider.get(), newTradeSystemRepositoryProvider.get(), futureRepositoryProvider.get());
  }
}
