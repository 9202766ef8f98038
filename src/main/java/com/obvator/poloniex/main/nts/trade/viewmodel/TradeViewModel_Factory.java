/*
 * Builds TradeViewModel from thirteen providers: the trade-system and web-socket repositories, two
 * currency managers, session, assets, shared preferences, navigation, cross-margin, customer,
 * permission and CMS managers, and the Application. The constructor and create only keep the
 * providers. get forwards them to provideInstance, which resolves every provider once, in
 * constructor-parameter order, and hands the results to a new TradeViewModel. newTradeViewModel
 * takes the thirteen resolved objects directly, for callers that bypass providers. No instance is
 * kept, so every get yields a distinct view model, and the dependencies inside it are whatever
 * their providers return.
 */
package com.obvator.poloniex.main.nts.trade.viewmodel;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.assetsManager.AssetsManager;
import com.velrivex.poloniex.domain.cms.CmsManager;
import com.velrivex.poloniex.domain.crossmargin.CrossMarginManager;
import com.velrivex.poloniex.domain.currency.nts.NTSCurrencyManager;
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager;
import com.velrivex.poloniex.domain.customer.CustomerManager;
import com.velrivex.poloniex.domain.navigation.NavigationManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.permission.PermissionManager;
import com.velrivex.poloniex.domain.session.SessionManager;
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * As a Factory, it lets the injector request a view model without knowing its thirteen
 * dependencies. Its only state is the provider fields below.
 */
public final class TradeViewModel_Factory implements Factory<TradeViewModel> {
  /**
   * Each field is final and read only by get, so the factory's behaviour never changes after
   * construction.
   */
  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<NewTradeSystemWebSocketRepository> wsRepositoryProvider;

  /**
   * currencyManagerProvider and ntsCurrencyManagerProvider supply different types,
   * NewCurrencyManager and NTSCurrencyManager, and fill different constructor slots, the third and
   * the eighth.
   */
  private final Provider<NewCurrencyManager> currencyManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AssetsManager> assetsManagerProvider;

  private final Provider<SharedPreferences> sharedPrefsProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<NTSCurrencyManager> ntsCurrencyManagerProvider;

  private final Provider<CrossMarginManager> crossMarginManagerProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<CmsManager> cmsManagerProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Providers are stored without calling get on any of them and without null checks. A null
   * provider surfaces only as a NullPointerException when get later resolves it.
   */
  public TradeViewModel_Factory(
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> wsRepositoryProvider,
      Provider<NewCurrencyManager> currencyManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AssetsManager> assetsManagerProvider,
      Provider<SharedPreferences> sharedPrefsProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NTSCurrencyManager> ntsCurrencyManagerProvider,
      Provider<CrossMarginManager> crossMarginManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<CmsManager> cmsManagerProvider,
      Provider<Application> applicationProvider) {
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.wsRepositoryProvider = wsRepositoryProvider;
    this.currencyManagerProvider = currencyManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.assetsManagerProvider = assetsManagerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.ntsCurrencyManagerProvider = ntsCurrencyManagerProvider;
    this.crossMarginManagerProvider = crossMarginManagerProvider;
    this.customerManagerProvider = customerManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.cmsManagerProvider = cmsManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call constructs a new TradeViewModel. Delegating to the static provideInstance keeps one
   * construction path that other callers also use.
   */
  @Override
  public TradeViewModel get() {
    return provideInstance(
        newTradeSystemRepositoryProvider,
        wsRepositoryProvider,
        currencyManagerProvider,
        sessionManagerProvider,
        assetsManagerProvider,
        sharedPrefsProvider,
        navigationManagerProvider,
        ntsCurrencyManagerProvider,
        crossMarginManagerProvider,
        customerManagerProvider,
        permissionManagerProvider,
        cmsManagerProvider,
        applicationProvider);
  }

  /**
   * Static counterpart of the constructor, taking the same thirteen providers in the same order
   * and returning a new factory on each call.
   */
  public static TradeViewModel_Factory create(
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> wsRepositoryProvider,
      Provider<NewCurrencyManager> currencyManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AssetsManager> assetsManagerProvider,
      Provider<SharedPreferences> sharedPrefsProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NTSCurrencyManager> ntsCurrencyManagerProvider,
      Provider<CrossMarginManager> crossMarginManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<CmsManager> cmsManagerProvider,
      Provider<Application> applicationProvider) {
    return new TradeViewModel_Factory(
        newTradeSystemRepositoryProvider,
        wsRepositoryProvider,
        currencyManagerProvider,
        sessionManagerProvider,
        assetsManagerProvider,
        sharedPrefsProvider,
        navigationManagerProvider,
        ntsCurrencyManagerProvider,
        crossMarginManagerProvider,
        customerManagerProvider,
        permissionManagerProvider,
        cmsManagerProvider,
        applicationProvider);
  }

  /**
   * Bypasses providers: the caller supplies ready objects, in the order the view model constructor
   * expects.
   */
  public static TradeViewModel newTradeViewModel(
      NewTradeSystemRepository newTradeSystemRepository,
      NewTradeSystemWebSocketRepository wsRepository,
      NewCurrencyManager currencyManager,
      SessionManager sessionManager,
      AssetsManager assetsManager,
      SharedPreferences sharedPrefs,
      NavigationManager navigationManager,
      NTSCurrencyManager ntsCurrencyManager,
      CrossMarginManager crossMarginManager,
      CustomerManager customerManager,
      PermissionManager permissionManager,
      CmsManager cmsManager,
      Application application) {
    return new TradeViewModel(
        newTradeSystemRepository,
        wsRepository,
        currencyManager,
        sessionManager,
        assetsManager,
        sharedPrefs,
        navigationManager,
        ntsCurrencyManager,
        crossMarginManager,
        customerManager,
        permissionManager,
        cmsManager,
        application);
  }

  /**
   * Arguments are resolved top to bottom, repository first and Application last. If any provider
   * throws, the later providers are not asked and no view model is created.
   */
  public static TradeViewModel provideInstance(
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> wsRepositoryProvider,
      Provider<NewCurrencyManager> currencyManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AssetsManager> assetsManagerProvider,
      Provider<SharedPreferences> sharedPrefsProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<NTSCurrencyManager> ntsCurrencyManagerProvider,
      Provider<CrossMarginManager> crossMarginManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<CmsManager> cmsManagerProvider,
      Provider<Application> applicationProvider) {
    // Example: two get calls make two TradeViewModel objects. If the session provider returns one
    // shared instance, both view models hold that same SessionManager.
    return new TradeViewModel(
        newTradeSystemRepositoryProvider.get(),
        wsRepositoryProvider.get(),
        currencyManagerProvider.get(),
        sessionManagerProvider.get(),
        assetsManagerProvider.get(),
        sharedPrefsProvider.get(),
        navigationManagerProvider.get(),
        ntsCurrencyManagerProvider.get(),
        crossMarginManagerProvider.get(),
        customerManagerProvider.get(),
        permissionManagerProvider.get(),
        cmsManagerProvider.get(),
        applicationProvider.get());
  }
}
