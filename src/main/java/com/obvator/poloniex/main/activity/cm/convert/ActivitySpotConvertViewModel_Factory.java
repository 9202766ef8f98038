/*
 * Builds ActivitySpotConvertViewModel instances for Dagger from an Application and a
 * NewTradeSystemRepository, both held as providers. get passes the stored providers to the static
 * provideInstance, which resolves each one and calls the constructor. create is the static way to
 * build the factory. newActivitySpotConvertViewModel builds a view model from values that are
 * already resolved.
 */
package com.obvator.poloniex.main.activity.cm.convert;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivitySpotConvertViewModel_Factory implements Factory<ActivitySpotConvertViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> ntsRepositoryProvider;

  public ActivitySpotConvertViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> ntsRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.ntsRepositoryProvider = ntsRepositoryProvider;
  }

  @Override
  public ActivitySpotConvertViewModel get() {
    // Delegating to provideInstance keeps both paths resolving dependencies the same way, and each
    // call yields a new view model.
    return provideInstance(applicationProvider, ntsRepositoryProvider);
  }

  public static ActivitySpotConvertViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> ntsRepositoryProvider) {
    return new ActivitySpotConvertViewModel_Factory(applicationProvider, ntsRepositoryProvider);
  }

  public static ActivitySpotConvertViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> ntsRepositoryProvider) {
    // Providers are resolved here, at construction time, in constructor order: application first,
    // then repository.
    return new ActivitySpotConvertViewModel(applicationProvider.get(), ntsRepositoryProvider.get());
  }

  public static ActivitySpotConvertViewModel newActivitySpotConvertViewModel(Application application,
      NewTradeSystemRepository ntsRepository) {
    return new ActivitySpotConvertViewModel(application, ntsRepository);
  }
}
