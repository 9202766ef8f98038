/*
 * Builds ActivityWalletTransferViewModel instances for Dagger from an Application, a
 * NewTradeSystemRepository and SharedPreferences. The three providers are fixed at construction.
 * get() passes them to provideInstance, which takes one value from each and calls the constructor
 * in that order. create is the static way to make the factory, and
 * newActivityWalletTransferViewModel builds the view model directly from values already in hand.
 */
package com.obvator.poloniex.main.activity.cm.wallet;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityWalletTransferViewModel_Factory
    implements Factory<ActivityWalletTransferViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> ntsRepositoryProvider;

  /**
   * Supplies the SharedPreferences handed to the view model as its third constructor argument.
   */
  private final Provider<SharedPreferences> sharedPrefProvider;

  public ActivityWalletTransferViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> ntsRepositoryProvider,
      Provider<SharedPreferences> sharedPrefProvider) {
    this.applicationProvider = applicationProvider;
    this.ntsRepositoryProvider = ntsRepositoryProvider;
    this.sharedPrefProvider = sharedPrefProvider;
  }

  @Override
  public ActivityWalletTransferViewModel get() {
    return provideInstance(applicationProvider, ntsRepositoryProvider, sharedPrefProvider);
  }

  public static ActivityWalletTransferViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> ntsRepositoryProvider,
      Provider<SharedPreferences> sharedPrefProvider) {
    // Each provider is queried once per call, left to right. Because of the new expression, every
    // get() on the factory yields a separate view model built from freshly resolved dependencies.
    return new ActivityWalletTransferViewModel(
        applicationProvider.get(), ntsRepositoryProvider.get(), sharedPrefProvider.get());
  }

  public static ActivityWalletTransferViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> ntsRepositoryProvider,
      Provider<SharedPreferences> sharedPrefProvider) {
    return new ActivityWalletTransferViewModel_Factory(
        applicationProvider, ntsRepositoryProvider, sharedPrefProvider);
  }

  public static ActivityWalletTransferViewModel newActivityWalletTransferViewModel(
      Application application,
      NewTradeSystemRepository ntsRepository,
      SharedPreferences sharedPref) {
    return new ActivityWalletTransferViewModel(application, ntsRepository, sharedPref);
  }
}
