/*
 * Builds HTXBindOtherAccountViewModel instances from three providers: the application, the new
 * trade system repository and the customer manager. Each get call resolves every provider once, in
 * constructor order, and hands the values to a new view model, so separate calls never share an
 * instance. create wraps given providers in a new factory, and newHTXBindOtherAccountViewModel
 * builds from values already resolved without calling any provider.
 */
package com.obvator.poloniex.main.htxauth;

import android.app.Application;

import com.velrivex.poloniex.domain.customer.CustomerManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class HTXBindOtherAccountViewModel_Factory implements Factory<HTXBindOtherAccountViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> repositoryProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  // Only stores the providers, so their values are fetched anew on each get call.
  public HTXBindOtherAccountViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<CustomerManager> customerManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.customerManagerProvider = customerManagerProvider;
  }

  @Override
  public HTXBindOtherAccountViewModel get() {
    return provideInstance(applicationProvider, repositoryProvider, customerManagerProvider);
  }

  public static HTXBindOtherAccountViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<CustomerManager> customerManagerProvider) {
    return new HTXBindOtherAccountViewModel_Factory(applicationProvider, repositoryProvider, customerManagerProvider);
  }

  public static HTXBindOtherAccountViewModel newHTXBindOtherAccountViewModel(Application application,
      NewTradeSystemRepository repository, CustomerManager customerManager) {
    return new HTXBindOtherAccountViewModel(application, repository, customerManager);
  }

  public static HTXBindOtherAccountViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<CustomerManager> customerManagerProvider) {
    // Providers are asked left to right; if one throws, later ones are skipped and no view model
    // is created.
    return new HTXBindOtherAccountViewModel(applicationProvider.get(), repositoryProvider.get(), customerManagerProvider.get());
  }
}
