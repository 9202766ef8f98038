/*
 * Supplies OtcC2CViewModel instances to Dagger from six providers: the application, the new trade
 * system repository, shared preferences, the public markets manager, the customer manager and the
 * OTC manager. The constructor sets these once in final fields and leaves them unresolved. get()
 * hands them to provideInstance, which calls get() on each in declaration order and feeds the
 * results to the view model constructor. create wraps factory construction in a static call.
 * newOtcC2CViewModel builds the view model directly from ready-made dependencies and skips the
 * providers entirely.
 */
package com.obvator.poloniex.main.otc.home.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.customer.CustomerManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.otc.OtcManager;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtcC2CViewModel_Factory implements Factory<OtcC2CViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  private final Provider<OtcManager> otcManagerProvider;

  public OtcC2CViewModel_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<OtcManager> otcManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
    this.customerManagerProvider = customerManagerProvider;
    this.otcManagerProvider = otcManagerProvider;
  }

  @Override
  public OtcC2CViewModel get() {
    // A fresh OtcC2CViewModel comes back on every call, because this factory keeps no reference to
    // earlier ones. Any sharing of view model instances has to happen in the caller.
    return provideInstance(applicationProvider, newTradeSystemRepositoryProvider, sharedPreferencesProvider, publicMarketsManagerProvider, customerManagerProvider, otcManagerProvider);
  }

  public static OtcC2CViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<OtcManager> otcManagerProvider) {
    return new OtcC2CViewModel_Factory(applicationProvider, newTradeSystemRepositoryProvider, sharedPreferencesProvider, publicMarketsManagerProvider, customerManagerProvider, otcManagerProvider);
  }

  public static OtcC2CViewModel provideInstance(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<OtcManager> otcManagerProvider) {
    // The six get() calls run left to right, so if one provider throws, the providers after it are
    // never asked and no view model is built.
    return new OtcC2CViewModel(applicationProvider.get(), newTradeSystemRepositoryProvider.get(), sharedPreferencesProvider.get(), publicMarketsManagerProvider.get(), customerManagerProvider.get(), otcManagerProvider.get());
  }

  /**
   * For callers that already hold all six dependencies; the parameter order is the same as in
   * provideInstance and the constructor.
   */
  public static OtcC2CViewModel newOtcC2CViewModel(Application application,
      NewTradeSystemRepository newTradeSystemRepository, SharedPreferences sharedPreferences,
      PublicMarketsManager publicMarketsManager, CustomerManager customerManager,
      OtcManager otcManager) {
    return new OtcC2CViewModel(application, newTradeSystemRepository, sharedPreferences, publicMarketsManager, customerManager, otcManager);
  }
}
