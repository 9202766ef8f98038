/*
 * Builds WalletDetailVM instances for Dagger from seven dependencies: the Application, a
 * WithdrawalAddressManager, a CustomerManager, a NewTradeSystemRepository, a NewCurrencyManager, a
 * PublicMarketsManager and SharedPreferences. The factory stores one provider per dependency.
 * get() forwards all seven to provideInstance, which resolves each one and calls the
 * WalletDetailVM constructor. create makes a factory from providers, and newWalletDetailVM
 * constructs the view model from values already in hand. Arguments are positional, so every method
 * uses the same order and it must stay aligned with the WalletDetailVM constructor.
 */
package com.obvator.poloniex.main.activity.cm.wallet;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager;
import com.velrivex.poloniex.domain.customer.CustomerManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletDetailVM_Factory implements Factory<WalletDetailVM> {
  private final Provider<Application> applicationProvider;

  /**
   * Provider for the WithdrawalAddressManager, passed as the constructor's second argument.
   */
  private final Provider<WithdrawalAddressManager> addressManagerProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  /**
   * The field name drops the "New" of its NewCurrencyManager type; this provider feeds the fifth
   * constructor parameter.
   */
  private final Provider<NewCurrencyManager> currencyManagerProvider;

  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public WalletDetailVM_Factory(
      Provider<Application> applicationProvider,
      Provider<WithdrawalAddressManager> addressManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<NewCurrencyManager> currencyManagerProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The constructor only stores the providers. Nothing is resolved until get() is called, so
    // dependencies are obtained fresh for each view model.
    this.applicationProvider = applicationProvider;
    this.addressManagerProvider = addressManagerProvider;
    this.customerManagerProvider = customerManagerProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.currencyManagerProvider = currencyManagerProvider;
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public WalletDetailVM get() {
    // Delegates to the static provideInstance, so this instance and callers that hold only
    // providers share one construction path.
    return provideInstance(
        applicationProvider,
        addressManagerProvider,
        customerManagerProvider,
        newTradeSystemRepositoryProvider,
        currencyManagerProvider,
        publicMarketsManagerProvider,
        sharedPreferencesProvider);
  }

  public static WalletDetailVM provideInstance(
      Provider<Application> applicationProvider,
      Provider<WithdrawalAddressManager> addressManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<NewCurrencyManager> currencyManagerProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Each provider's get() runs once per call, in parameter order from application to
    // sharedPreferences, before the constructor runs.
    return new WalletDetailVM(
        applicationProvider.get(),
        addressManagerProvider.get(),
        customerManagerProvider.get(),
        newTradeSystemRepositoryProvider.get(),
        currencyManagerProvider.get(),
        publicMarketsManagerProvider.get(),
        sharedPreferencesProvider.get());
  }

  public static WalletDetailVM_Factory create(
      Provider<Application> applicationProvider,
      Provider<WithdrawalAddressManager> addressManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<NewCurrencyManager> currencyManagerProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Only wraps the providers; no dependency is resolved here.
    return new WalletDetailVM_Factory(
        applicationProvider,
        addressManagerProvider,
        customerManagerProvider,
        newTradeSystemRepositoryProvider,
        currencyManagerProvider,
        publicMarketsManagerProvider,
        sharedPreferencesProvider);
  }

  public static WalletDetailVM newWalletDetailVM(
      Application application,
      WithdrawalAddressManager addressManager,
      CustomerManager customerManager,
      NewTradeSystemRepository newTradeSystemRepository,
      NewCurrencyManager currencyManager,
      PublicMarketsManager publicMarketsManager,
      SharedPreferences sharedPreferences) {
    // Arguments pass straight through in declared order, with no provider lookup.
    return new WalletDetailVM(
        application,
        addressManager,
        customerManager,
        newTradeSystemRepository,
        currencyManager,
        publicMarketsManager,
        sharedPreferences);
  }
}
