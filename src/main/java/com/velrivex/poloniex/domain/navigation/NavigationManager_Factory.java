/*
 * Builds NavigationManager objects from a String and a NewTradeSystemRepository, handling the two
 * differently. provideInstance resolves the String provider at once. The repository provider is
 * wrapped with DoubleCheck.lazy and passed as a Lazy. The repository is not obtained until
 * NavigationManager first calls get on that Lazy, and later calls on the same Lazy return the same
 * instance.
 */
package com.velrivex.poloniex.domain.navigation;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationManager_Factory implements Factory<NavigationManager> {
  /**
   * Read eagerly, once for each NavigationManager built, unlike the repository provider.
   */
  private final Provider<String> futureWebUrlProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  public NavigationManager_Factory(Provider<String> futureWebUrlProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider) {
    this.futureWebUrlProvider = futureWebUrlProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
  }

  @Override
  public NavigationManager get() {
    return provideInstance(futureWebUrlProvider, newTradeSystemRepositoryProvider);
  }

  public static NavigationManager_Factory create(Provider<String> futureWebUrlProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider) {
    return new NavigationManager_Factory(futureWebUrlProvider, newTradeSystemRepositoryProvider);
  }

  public static NavigationManager newNavigationManager(String futureWebUrl,
      Lazy<NewTradeSystemRepository> newTradeSystemRepository) {
    // Takes a Lazy, not a plain repository, so a caller must wrap the value itself before calling.
    return new NavigationManager(futureWebUrl, newTradeSystemRepository);
  }

  public static NavigationManager provideInstance(Provider<String> futureWebUrlProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider) {
    // DoubleCheck.lazy memoizes the first result of the provider, so the repository's construction
    // is deferred until the manager first needs it.
    return new NavigationManager(futureWebUrlProvider.get(), DoubleCheck.lazy(newTradeSystemRepositoryProvider));
  }
}
