/*
 * Builds HomeViewModel instances from eight providers: the application, trade system and futures
 * repositories, public markets manager, shared preferences, session manager, CmsManager and
 * customer manager. The graph obtains the factory through create. Each get call then asks every
 * provider once, in constructor order, and passes the results to a new view model. No instance is
 * cached here, so each get returns a new HomeViewModel. newHomeViewModel bypasses the providers
 * for callers that already hold resolved dependencies.
 */
package com.obvator.poloniex.main.home;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.cms.CmsManager;
import com.velrivex.poloniex.domain.customer.CustomerManager;
import com.velrivex.poloniex.domain.future.datasource.FutureRepository;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  // Providers are kept instead of resolved values, so dependencies are fetched on each get call
  // rather than once when the factory is built.
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> repositoryProvider;

  private final Provider<FutureRepository> futureRepositoryProvider;

  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CmsManager> cmsManagerProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  // Only stores the providers; none is called until get or provideInstance runs.
  public HomeViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<CmsManager> cmsManagerProvider,
      Provider<CustomerManager> customerManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.cmsManagerProvider = cmsManagerProvider;
    this.customerManagerProvider = customerManagerProvider;
  }

  @Override
  public HomeViewModel get() {
    // Delegates to provideInstance, so the instance path and the static path build the view model
    // the same way.
    return provideInstance(applicationProvider, repositoryProvider, futureRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider, sessionManagerProvider, cmsManagerProvider, customerManagerProvider);
  }

  // Equivalent to calling the constructor with the same eight providers.
  public static HomeViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<CmsManager> cmsManagerProvider,
      Provider<CustomerManager> customerManagerProvider) {
    return new HomeViewModel_Factory(applicationProvider, repositoryProvider, futureRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider, sessionManagerProvider, cmsManagerProvider, customerManagerProvider);
  }

  // Builds from dependencies that are already resolved, so no provider is called; the argument
  // order follows the HomeViewModel constructor.
  public static HomeViewModel newHomeViewModel(Application application,
      NewTradeSystemRepository repository, FutureRepository futureRepository,
      PublicMarketsManager publicMarketsManager, SharedPreferences sharedPreferences,
      SessionManager sessionManager, CmsManager cmsManager, CustomerManager customerManager) {
    return new HomeViewModel(application, repository, futureRepository, publicMarketsManager, sharedPreferences, sessionManager, cmsManager, customerManager);
  }

  public static HomeViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<CmsManager> cmsManagerProvider,
      Provider<CustomerManager> customerManagerProvider) {
    // Java evaluates these get calls left to right, so if one provider throws, later providers are
    // not asked and no view model is made.
    return new HomeViewModel(applicationProvider.get(), repositoryProvider.get(), futureRepositoryProvider.get(), publicMarketsManagerProvider.get(), sharedPreferencesProvider.get(), sessionManagerProvider.get(), cmsManagerProvider.get(), customerManagerProvider.get());
  }
}
