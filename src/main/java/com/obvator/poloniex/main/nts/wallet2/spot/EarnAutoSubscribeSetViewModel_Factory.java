/*
 * Dagger factory that builds EarnAutoSubscribeSetViewModel from seven providers. The constructor
 * or the static create method only stores the providers; each get() call then resolves all seven
 * and passes them, in constructor order, to a new view model. Nothing is cached here, so two get()
 * calls give two separate view models, while whether the dependencies inside them are shared
 * depends on the providers. newEarnAutoSubscribeSetViewModel builds one from values already in
 * hand, without any provider.
 */
package com.obvator.poloniex.main.nts.wallet2.spot;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.assetsManager.AssetsManager;
import com.velrivex.poloniex.domain.customer.CustomerManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.permission.PermissionManager;
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EarnAutoSubscribeSetViewModel_Factory implements Factory<EarnAutoSubscribeSetViewModel> {
  /**
   * Each provider is read once per get() call and never at construction time.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SpotEarnManager> spotEarnManagerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  private final Provider<AssetsManager> assetsManagerProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * No dependency is resolved here, so a provider that would fail only fails later, when get()
   * runs.
   */
  public EarnAutoSubscribeSetViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SpotEarnManager> spotEarnManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<AssetsManager> assetsManagerProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.spotEarnManagerProvider = spotEarnManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.customerManagerProvider = customerManagerProvider;
    this.assetsManagerProvider = assetsManagerProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public EarnAutoSubscribeSetViewModel get() {
    // Delegates to provideInstance with the stored providers, so every call returns a fresh view
    // model.
    return provideInstance(applicationProvider, spotEarnManagerProvider, permissionManagerProvider, customerManagerProvider, assetsManagerProvider, newTradeSystemRepositoryProvider, sharedPreferencesProvider);
  }

  /**
   * Same result as calling the constructor, with the identical parameter order.
   */
  public static EarnAutoSubscribeSetViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<SpotEarnManager> spotEarnManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<AssetsManager> assetsManagerProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new EarnAutoSubscribeSetViewModel_Factory(applicationProvider, spotEarnManagerProvider, permissionManagerProvider, customerManagerProvider, assetsManagerProvider, newTradeSystemRepositoryProvider, sharedPreferencesProvider);
  }

  /**
   * Builds the view model directly, for callers that already hold the dependencies rather than
   * providers.
   */
  public static EarnAutoSubscribeSetViewModel newEarnAutoSubscribeSetViewModel(Application application,
      SpotEarnManager spotEarnManager, PermissionManager permissionManager,
      CustomerManager customerManager, AssetsManager assetsManager,
      NewTradeSystemRepository newTradeSystemRepository,
      SharedPreferences sharedPreferences) {
    return new EarnAutoSubscribeSetViewModel(application, spotEarnManager, permissionManager, customerManager, assetsManager, newTradeSystemRepository, sharedPreferences);
  }

  public static EarnAutoSubscribeSetViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<SpotEarnManager> spotEarnManagerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<AssetsManager> assetsManagerProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Java evaluates these arguments left to right, so the providers are called from application
    // through SharedPreferences in that order; a provider that throws stops the build before any
    // later provider is called.
    return new EarnAutoSubscribeSetViewModel(applicationProvider.get(), spotEarnManagerProvider.get(), permissionManagerProvider.get(), customerManagerProvider.get(), assetsManagerProvider.get(), newTradeSystemRepositoryProvider.get(), sharedPreferencesProvider.get());
  }
}
