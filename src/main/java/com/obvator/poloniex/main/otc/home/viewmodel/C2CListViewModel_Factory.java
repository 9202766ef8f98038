/*
 * Builds C2CListViewModel instances for Dagger from three providers: the application, the new
 * trade system repository and the OTC manager. The constructor only stores the providers, so
 * nothing is resolved until get() runs. get() then delegates to provideInstance, which pulls one
 * value from each provider and passes them to the view model constructor. The static create method
 * builds the factory without a constructor call, and newC2CListViewModel builds the view model
 * without providers.
 */
package com.obvator.poloniex.main.otc.home.viewmodel;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.otc.OtcManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class C2CListViewModel_Factory implements Factory<C2CListViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<OtcManager> otcManagerProvider;

  public C2CListViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<OtcManager> otcManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.otcManagerProvider = otcManagerProvider;
  }

  @Override
  public C2CListViewModel get() {
    // Each call resolves all three providers again and returns a new view model, never a cached
    // one.
    return provideInstance(applicationProvider, newTradeSystemRepositoryProvider, otcManagerProvider);
  }

  public static C2CListViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<OtcManager> otcManagerProvider) {
    return new C2CListViewModel_Factory(applicationProvider, newTradeSystemRepositoryProvider, otcManagerProvider);
  }

  /**
   * Argument order must match the C2CListViewModel constructor: application, repository, then OTC
   * manager.
   */
  public static C2CListViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<OtcManager> otcManagerProvider) {
    return new C2CListViewModel(applicationProvider.get(), newTradeSystemRepositoryProvider.get(), otcManagerProvider.get());
  }

  public static C2CListViewModel newC2CListViewModel(Application application,
      NewTradeSystemRepository newTradeSystemRepository, OtcManager otcManager) {
    return new C2CListViewModel(application, newTradeSystemRepository, otcManager);
  }
}
