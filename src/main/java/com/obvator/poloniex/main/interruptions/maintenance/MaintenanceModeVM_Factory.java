/*
 * Dagger factory that builds MaintenanceModeVM from an Application and a NewTradeSystemRepository.
 * get hands both providers to provideInstance, which resolves each one and calls the constructor,
 * so every get returns a new view model. newMaintenanceModeVM does the same from values already in
 * hand.
 */
package com.obvator.poloniex.main.interruptions.maintenance;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintenanceModeVM_Factory implements Factory<MaintenanceModeVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> ntsRepositoryProvider;

  public MaintenanceModeVM_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> ntsRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.ntsRepositoryProvider = ntsRepositoryProvider;
  }

  @Override
  public MaintenanceModeVM get() {
    return provideInstance(applicationProvider, ntsRepositoryProvider);
  }

  public static MaintenanceModeVM_Factory create(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> ntsRepositoryProvider) {
    // Static entry point that only stores the providers; nothing is resolved until get runs.
    return new MaintenanceModeVM_Factory(applicationProvider, ntsRepositoryProvider);
  }

  public static MaintenanceModeVM newMaintenanceModeVM(Application application,
      NewTradeSystemRepository ntsRepository) {
    return new MaintenanceModeVM(application, ntsRepository);
  }

  public static MaintenanceModeVM provideInstance(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> ntsRepositoryProvider) {
    // The Application is resolved before the repository, matching the constructor's argument
    // order.
    return new MaintenanceModeVM(applicationProvider.get(), ntsRepositoryProvider.get());
  }
}
