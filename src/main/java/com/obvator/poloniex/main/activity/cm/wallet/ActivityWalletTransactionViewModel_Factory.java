/*
 * Builds ActivityWalletTransactionViewModel instances for Dagger from an Application and a
 * NewTradeSystemRepository. The factory keeps the two providers it was created with. get() passes
 * them to provideInstance, which takes one value from each and calls the view-model constructor.
 * newActivityWalletTransactionViewModel builds the view model directly for callers that already
 * hold both values.
 */
package com.obvator.poloniex.main.activity.cm.wallet;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityWalletTransactionViewModel_Factory
    implements Factory<ActivityWalletTransactionViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  public ActivityWalletTransactionViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
  }

  @Override
  public ActivityWalletTransactionViewModel get() {
    // Each call resolves the providers again, so whether the same dependency objects come back
    // depends on the providers' bindings, not on this factory.
    return provideInstance(applicationProvider, newTradeSystemRepositoryProvider);
  }

  public static ActivityWalletTransactionViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider) {
    // Java evaluates arguments left to right, so the Application provider is queried before the
    // repository provider.
    return new ActivityWalletTransactionViewModel(
        applicationProvider.get(), newTradeSystemRepositoryProvider.get());
  }

  public static ActivityWalletTransactionViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider) {
    return new ActivityWalletTransactionViewModel_Factory(
        applicationProvider, newTradeSystemRepositoryProvider);
  }

  public static ActivityWalletTransactionViewModel newActivityWalletTransactionViewModel(
      Application application, NewTradeSystemRepository newTradeSystemRepository) {
    return new ActivityWalletTransactionViewModel(application, newTradeSystemRepository);
  }
}
