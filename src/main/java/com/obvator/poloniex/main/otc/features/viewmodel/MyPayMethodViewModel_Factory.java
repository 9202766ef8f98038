/*
 * Supplies MyPayMethodViewModel objects from five dependencies: the application, the new trade
 * system repository, the withdrawal address manager, the OTC manager and the MFA result manager.
 * Construction and create keep the providers without resolving them, and get routes through the
 * static provideInstance, which resolves the providers and constructs a new view model each time.
 * newMyPayMethodViewModel takes the resolved objects directly.
 */
package com.obvator.poloniex.main.otc.features.viewmodel;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.otc.OtcManager;
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager;
import com.obvator.poloniex.main.mfa.MfaResultManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyPayMethodViewModel_Factory implements Factory<MyPayMethodViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<WithdrawalAddressManager> addressManagerProvider;

  private final Provider<OtcManager> otcManagerProvider;

  private final Provider<MfaResultManager> mfaResultManagerProvider;

  /**
   * Stores the five providers as given, without null checks, so a missing provider is only noticed
   * when get resolves it.
   */
  public MyPayMethodViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<WithdrawalAddressManager> addressManagerProvider,
      Provider<OtcManager> otcManagerProvider,
      Provider<MfaResultManager> mfaResultManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.addressManagerProvider = addressManagerProvider;
    this.otcManagerProvider = otcManagerProvider;
    this.mfaResultManagerProvider = mfaResultManagerProvider;
  }

  @Override
  public MyPayMethodViewModel get() {
    // Each call yields a distinct instance, because provideInstance always invokes the
    // constructor.
    return provideInstance(applicationProvider, newTradeSystemRepositoryProvider, addressManagerProvider, otcManagerProvider, mfaResultManagerProvider);
  }

  public static MyPayMethodViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<WithdrawalAddressManager> addressManagerProvider,
      Provider<OtcManager> otcManagerProvider,
      Provider<MfaResultManager> mfaResultManagerProvider) {
    // Equivalent to calling the constructor; it returns a new factory per call.
    return new MyPayMethodViewModel_Factory(applicationProvider, newTradeSystemRepositoryProvider, addressManagerProvider, otcManagerProvider, mfaResultManagerProvider);
  }

  public static MyPayMethodViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<WithdrawalAddressManager> addressManagerProvider,
      Provider<OtcManager> otcManagerProvider,
      Provider<MfaResultManager> mfaResultManagerProvider) {
    // Providers are resolved in the order written, left to right, and only when a view model is
    // requested.
    return new MyPayMethodViewModel(applicationProvider.get(), newTradeSystemRepositoryProvider.get(), addressManagerProvider.get(), otcManagerProvider.get(), mfaResultManagerProvider.get());
  }

  public static MyPayMethodViewModel newMyPayMethodViewModel(Application application,
      NewTradeSystemRepository newTradeSystemRepository,
      WithdrawalAddressManager addressManager, OtcManager otcManager,
      MfaResultManager mfaResultManager) {
    // Unlike provideInstance, this needs no providers; the caller supplies the five objects in
    // constructor order.
    return new MyPayMethodViewModel(application, newTradeSystemRepository, addressManager, otcManager, mfaResultManager);
  }
}
