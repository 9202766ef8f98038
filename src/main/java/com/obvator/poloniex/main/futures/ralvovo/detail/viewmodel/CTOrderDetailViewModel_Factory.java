/*
 * Dagger factory for CTOrderDetailViewModel that holds providers for the futures repository,
 * shared preferences and the application. get() delegates to provideInstance, which resolves the
 * three providers and calls the view model constructor, so each get() yields a new instance.
 * newCTOrderDetailViewModel does the same from values already in hand, and create wraps the
 * providers in a factory.
 */
package com.obvator.poloniex.main.futures.ralvovo.detail.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.future.datasource.FutureRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CTOrderDetailViewModel_Factory implements Factory<CTOrderDetailViewModel> {
  private final Provider<FutureRepository> futureRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Application> applicationProvider;

  public CTOrderDetailViewModel_Factory(Provider<FutureRepository> futureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider) {
    this.futureRepositoryProvider = futureRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CTOrderDetailViewModel get() {
    return provideInstance(futureRepositoryProvider, sharedPreferencesProvider, applicationProvider);
  }

  public static CTOrderDetailViewModel_Factory create(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider) {
    return new CTOrderDetailViewModel_Factory(futureRepositoryProvider, sharedPreferencesProvider, applicationProvider);
  }

  /**
   * Builds the view model without any Provider, for callers that already hold the three
   * dependencies.
   */
  public static CTOrderDetailViewModel newCTOrderDetailViewModel(FutureRepository futureRepository,
      SharedPreferences sharedPreferences, Application application) {
    return new CTOrderDetailViewModel(futureRepository, sharedPreferences, application);
  }

  public static CTOrderDetailViewModel provideInstance(
      Provider<FutureRepository> futureRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider) {
    // The argument order is repository, preferences, application, unlike
    // SpotEarnSubscribeVM_Factory where Application comes first; keep it in step with the
    // CTOrderDetailViewModel constructor.
    return new CTOrderDetailViewModel(futureRepositoryProvider.get(), sharedPreferencesProvider.get(), applicationProvider.get());
  }
}
