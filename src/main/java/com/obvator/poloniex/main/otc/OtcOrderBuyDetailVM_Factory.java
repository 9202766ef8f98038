/*
 * Dagger factory for OtcOrderBuyDetailVM, wired from providers of the application, trade
 * repository, public markets manager, OTC manager and shared preferences. get delegates to
 * provideInstance, which asks each provider for its value and constructs the view model.
 * newOtcOrderBuyDetailVM does the same from values already in hand. The factory holds no state
 * beyond the five final provider references.
 */
package com.obvator.poloniex.main.otc;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.otc.OtcManager;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtcOrderBuyDetailVM_Factory implements Factory<OtcOrderBuyDetailVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> repositoryProvider;

  private final Provider<PublicMarketsManager> marketsManagerProvider;

  private final Provider<OtcManager> otcManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Stores each provider as given; resolution is deferred to get.
   */
  public OtcOrderBuyDetailVM_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<PublicMarketsManager> marketsManagerProvider,
      Provider<OtcManager> otcManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.marketsManagerProvider = marketsManagerProvider;
    this.otcManagerProvider = otcManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Produces a distinct OtcOrderBuyDetailVM per call because provideInstance always uses new.
   */
  @Override
  public OtcOrderBuyDetailVM get() {
    return provideInstance(applicationProvider, repositoryProvider, marketsManagerProvider, otcManagerProvider, sharedPreferencesProvider);
  }

  /**
   * Static factory method matching the constructor's parameter order.
   */
  public static OtcOrderBuyDetailVM_Factory create(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<PublicMarketsManager> marketsManagerProvider,
      Provider<OtcManager> otcManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new OtcOrderBuyDetailVM_Factory(applicationProvider, repositoryProvider, marketsManagerProvider, otcManagerProvider, sharedPreferencesProvider);
  }

  /**
   * Builds the view model from concrete dependencies, passing them in constructor order.
   */
  public static OtcOrderBuyDetailVM newOtcOrderBuyDetailVM(Application application,
      NewTradeSystemRepository repository, PublicMarketsManager marketsManager,
      OtcManager otcManager, SharedPreferences sharedPreferences) {
    return new OtcOrderBuyDetailVM(application, repository, marketsManager, otcManager, sharedPreferences);
  }

  /**
   * Calls each provider's get once per invocation, in parameter order; if any throws, construction
   * is abandoned and later providers are not reached.
   */
  public static OtcOrderBuyDetailVM provideInstance(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<PublicMarketsManager> marketsManagerProvider,
      Provider<OtcManager> otcManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new OtcOrderBuyDetailVM(applicationProvider.get(), repositoryProvider.get(), marketsManagerProvider.get(), otcManagerProvider.get(), sharedPreferencesProvider.get());
  }
}
