/*
 * Builds HomePageManager objects for Dagger. Each get call takes a HomePageRepository from the
 * stored provider and passes it to the HomePageManager constructor.
 */
package com.velrivex.poloniex.domain.homepage;

import com.velrivex.poloniex.domain.homepage.datasource.HomePageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePageManager_Factory implements Factory<HomePageManager> {
  private final Provider<HomePageRepository> homePageRepositoryProvider;

  public HomePageManager_Factory(Provider<HomePageRepository> homePageRepositoryProvider) {
    this.homePageRepositoryProvider = homePageRepositoryProvider;
  }

  @Override
  public HomePageManager get() {
    // get delegates to provideInstance, so every call asks the provider again and returns a new
    // HomePageManager; this class keeps no instance between calls.
    return provideInstance(homePageRepositoryProvider);
  }

  public static HomePageManager_Factory create(
      Provider<HomePageRepository> homePageRepositoryProvider) {
    return new HomePageManager_Factory(homePageRepositoryProvider);
  }

  public static HomePageManager newHomePageManager(HomePageRepository homePageRepository) {
    return new HomePageManager(homePageRepository);
  }

  public static HomePageManager provideInstance(
      Provider<HomePageRepository> homePageRepositoryProvider) {
    return new HomePageManager(homePageRepositoryProvider.get());
  }
}
