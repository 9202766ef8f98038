/*
 * Builds ActivitySpotDetailVM instances for Dagger from a NewTradeSystemRepository provider and an
 * Application provider. get forwards both to the static provideInstance, which resolves them and
 * calls the constructor. create builds the factory, and newActivitySpotDetailVM takes values that
 * are already resolved.
 */
package com.obvator.poloniex.main.activity.cm.spot;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivitySpotDetailVM_Factory implements Factory<ActivitySpotDetailVM> {
  /**
   * Held unresolved until a view model is requested.
   */
  private final Provider<NewTradeSystemRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public ActivitySpotDetailVM_Factory(Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ActivitySpotDetailVM get() {
    // A new instance is made on each call.
    return provideInstance(repositoryProvider, applicationProvider);
  }

  public static ActivitySpotDetailVM_Factory create(
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new ActivitySpotDetailVM_Factory(repositoryProvider, applicationProvider);
  }

  public static ActivitySpotDetailVM provideInstance(
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    // The repository comes first here, the reverse of the order
    // ActivitySpotConvertViewModel_Factory uses for the same two types.
    return new ActivitySpotDetailVM(repositoryProvider.get(), applicationProvider.get());
  }

  public static ActivitySpotDetailVM newActivitySpotDetailVM(
      NewTradeSystemRepository repository, Application application) {
    return new ActivitySpotDetailVM(repository, application);
  }
}
