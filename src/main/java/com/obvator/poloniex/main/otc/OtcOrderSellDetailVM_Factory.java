/*
 * Dagger factory that assembles OtcOrderSellDetailVM from six providers covering the application,
 * trade repository, public markets manager, OTC manager, security center manager and shared
 * preferences. The constructor and create keep the providers, get routes to provideInstance to
 * resolve them and construct, and newOtcOrderSellDetailVM constructs from ready values. Unlike the
 * buy-detail factory, it includes the security center manager, placed before shared preferences in
 * every signature.
 */
package com.obvator.poloniex.main.otc;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.otc.OtcManager;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;
import com.velrivex.poloniex.domain.security.SecurityCenterManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtcOrderSellDetailVM_Factory implements Factory<OtcOrderSellDetailVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> repositoryProvider;

  private final Provider<PublicMarketsManager> marketsManagerProvider;

  private final Provider<OtcManager> otcManagerProvider;

  private final Provider<SecurityCenterManager> securityCenterManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Holds the six providers unresolved until a view model is requested.
   */
  public OtcOrderSellDetailVM_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<PublicMarketsManager> marketsManagerProvider,
      Provider<OtcManager> otcManagerProvider,
      Provider<SecurityCenterManager> securityCenterManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.marketsManagerProvider = marketsManagerProvider;
    this.otcManagerProvider = otcManagerProvider;
    this.securityCenterManagerProvider = securityCenterManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Yields a newly constructed OtcOrderSellDetailVM on each call, with no caching.
   */
  @Override
  public OtcOrderSellDetailVM get() {
    return provideInstance(applicationProvider, repositoryProvider, marketsManagerProvider, otcManagerProvider, securityCenterManagerProvider, sharedPreferencesProvider);
  }

  /**
   * Static counterpart of the constructor; its parameter order must stay aligned with it.
   */
  public static OtcOrderSellDetailVM_Factory create(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<PublicMarketsManager> marketsManagerProvider,
      Provider<OtcManager> otcManagerProvider,
      Provider<SecurityCenterManager> securityCenterManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new OtcOrderSellDetailVM_Factory(applicationProvider, repositoryProvider, marketsManagerProvider, otcManagerProvider, securityCenterManagerProvider, sharedPreferencesProvider);
  }

  /**
   * Constructor shortcut for resolved dependencies; the security center manager is passed fifth
   * and shared preferences sixth, matching the OtcOrderSellDetailVM constructor.
   */
  public static OtcOrderSellDetailVM newOtcOrderSellDetailVM(Application application,
      NewTradeSystemRepository repository, PublicMarketsManager marketsManager,
      OtcManager otcManager, SecurityCenterManager securityCenterManager,
      SharedPreferences sharedPreferences) {
    return new OtcOrderSellDetailVM(application, repository, marketsManager, otcManager, securityCenterManager, sharedPreferences);
  }

  /**
   * Resolves the providers in declaration order, one get each, and stops at the first that throws;
   * the results feed the constructor in that same order.
   */
  public static OtcOrderSellDetailVM provideInstance(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<PublicMarketsManager> marketsManagerProvider,
      Provider<OtcManager> otcManagerProvider,
      Provider<SecurityCenterManager> securityCenterManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new OtcOrderSellDetailVM(applicationProvider.get(), repositoryProvider.get(), marketsManagerProvider.get(), otcManagerProvider.get(), securityCenterManagerProvider.get(), sharedPreferencesProvider.get());
  }
}
