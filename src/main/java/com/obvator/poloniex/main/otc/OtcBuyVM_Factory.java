/*
 * Dagger factory that builds OtcBuyVM view models from seven providers: application, trade
 * repository, public markets, balance, shared preferences, security center and MFA result manager.
 * The constructor or the static create stores the providers. get then delegates to
 * provideInstance, which pulls one value from each provider and passes them to the OtcBuyVM
 * constructor. newOtcBuyVM offers the same construction for callers that already hold the
 * dependencies.
 */
package com.obvator.poloniex.main.otc;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.balance.BalanceManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;
import com.velrivex.poloniex.domain.security.SecurityCenterManager;
import com.obvator.poloniex.main.mfa.MfaResultManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtcBuyVM_Factory implements Factory<OtcBuyVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> repositoryProvider;

  private final Provider<PublicMarketsManager> marketsManagerProvider;

  private final Provider<BalanceManager> balanceManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SecurityCenterManager> securityCenterManagerProvider;

  private final Provider<MfaResultManager> mfaResultManagerProvider;

  /**
   * Keeps the providers without calling them, so no dependency is resolved until get runs.
   */
  public OtcBuyVM_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<PublicMarketsManager> marketsManagerProvider,
      Provider<BalanceManager> balanceManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SecurityCenterManager> securityCenterManagerProvider,
      Provider<MfaResultManager> mfaResultManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.marketsManagerProvider = marketsManagerProvider;
    this.balanceManagerProvider = balanceManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.securityCenterManagerProvider = securityCenterManagerProvider;
    this.mfaResultManagerProvider = mfaResultManagerProvider;
  }

  /**
   * Calls every provider again on each invocation and never caches the view model, so two get
   * calls give two distinct OtcBuyVM objects.
   */
  @Override
  public OtcBuyVM get() {
    return provideInstance(applicationProvider, repositoryProvider, marketsManagerProvider, balanceManagerProvider, sharedPreferencesProvider, securityCenterManagerProvider, mfaResultManagerProvider);
  }

  /**
   * Static entry point equivalent to the constructor, taking the providers in the same order.
   */
  public static OtcBuyVM_Factory create(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<PublicMarketsManager> marketsManagerProvider,
      Provider<BalanceManager> balanceManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SecurityCenterManager> securityCenterManagerProvider,
      Provider<MfaResultManager> mfaResultManagerProvider) {
    return new OtcBuyVM_Factory(applicationProvider, repositoryProvider, marketsManagerProvider, balanceManagerProvider, sharedPreferencesProvider, securityCenterManagerProvider, mfaResultManagerProvider);
  }

  /**
   * Builds the view model directly from resolved dependencies, bypassing providers; the argument
   * order must match the OtcBuyVM constructor.
   */
  public static OtcBuyVM newOtcBuyVM(Application application,
      NewTradeSystemRepository repository, PublicMarketsManager marketsManager,
      BalanceManager balanceManager, SharedPreferences sharedPreferences,
      SecurityCenterManager securityCenterManager, MfaResultManager mfaResultManager) {
    return new OtcBuyVM(application, repository, marketsManager, balanceManager, sharedPreferences, securityCenterManager, mfaResultManager);
  }

  /**
   * Calls get on the providers left to right in parameter order, so a provider that throws stops
   * construction before later providers are touched; the seven values go to the constructor in
   * that same order.
   */
  public static OtcBuyVM provideInstance(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<PublicMarketsManager> marketsManagerProvider,
      Provider<BalanceManager> balanceManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SecurityCenterManager> securityCenterManagerProvider,
      Provider<MfaResultManager> mfaResultManagerProvider) {
    return new OtcBuyVM(applicationProvider.get(), repositoryProvider.get(), marketsManagerProvider.get(), balanceManagerProvider.get(), sharedPreferencesProvider.get(), securityCenterManagerProvider.get(), mfaResultManagerProvider.get());
  }
}
