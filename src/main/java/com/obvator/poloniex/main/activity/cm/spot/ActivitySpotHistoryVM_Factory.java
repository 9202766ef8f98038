/*
 * Supplies ActivitySpotHistoryVM instances for Dagger from providers of the Application, a
 * NewTradeSystemRepository and a NavigationManager. get passes the stored providers to the static
 * provideInstance, which resolves all three and calls the constructor. create builds the factory,
 * and newActivitySpotHistoryVM constructs a view model from values that are already resolved.
 */
package com.obvator.poloniex.main.activity.cm.spot;

import android.app.Application;

import com.velrivex.poloniex.domain.navigation.NavigationManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivitySpotHistoryVM_Factory implements Factory<ActivitySpotHistoryVM> {
  /**
   * The three providers are stored as given and resolved only when a view model is built.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  public ActivitySpotHistoryVM_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public ActivitySpotHistoryVM get() {
    // Returns a new view model on each call.
    return provideInstance(applicationProvider, newTradeSystemRepositoryProvider, navigationManagerProvider);
  }

  public static ActivitySpotHistoryVM_Factory create(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new ActivitySpotHistoryVM_Factory(applicationProvider, newTradeSystemRepositoryProvider, navigationManagerProvider);
  }

  public static ActivitySpotHistoryVM provideInstance(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    // Constructor order is application, repository, navigation manager, which matches the field
    // and parameter order throughout this factory.
    return new ActivitySpotHistoryVM(applicationProvider.get(), newTradeSystemRepositoryProvider.get(), navigationManagerProvider.get());
  }

  /**
   * Same construction as provideInstance, without any provider lookup.
   */
  public static ActivitySpotHistoryVM newActivitySpotHistoryVM(Application application,
      NewTradeSystemRepository newTradeSystemRepository, NavigationManager navigationManager) {
    return new ActivitySpotHistoryVM(application, newTradeSystemRepository, navigationManager);
  }
}
