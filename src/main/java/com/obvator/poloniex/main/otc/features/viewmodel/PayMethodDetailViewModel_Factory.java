/*
 * Supplies PayMethodDetailViewModel objects from four dependencies: the application, the
 * withdrawal address manager, the OTC manager and the MFA result manager; no trade system
 * repository is involved. Creating the factory only records the providers. get delegates to
 * provideInstance, which resolves all four and calls the view model constructor, producing a new
 * view model per call. newPayMethodDetailViewModel accepts resolved dependencies instead of
 * providers.
 */
package com.obvator.poloniex.main.otc.features.viewmodel;

import android.app.Application;

import com.velrivex.poloniex.domain.otc.OtcManager;
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager;
import com.obvator.poloniex.main.mfa.MfaResultManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayMethodDetailViewModel_Factory implements Factory<PayMethodDetailViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<WithdrawalAddressManager> addressManagerProvider;

  private final Provider<OtcManager> otcManagerProvider;

  private final Provider<MfaResultManager> mfaResultManagerProvider;

  /**
   * Keeps the four providers unresolved and unchecked until a view model is built.
   */
  public PayMethodDetailViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<WithdrawalAddressManager> addressManagerProvider,
      Provider<OtcManager> otcManagerProvider,
      Provider<MfaResultManager> mfaResultManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.addressManagerProvider = addressManagerProvider;
    this.otcManagerProvider = otcManagerProvider;
    this.mfaResultManagerProvider = mfaResultManagerProvider;
  }

  @Override
  public PayMethodDetailViewModel get() {
    // No caching happens here; each call returns another view model.
    return provideInstance(applicationProvider, addressManagerProvider, otcManagerProvider, mfaResultManagerProvider);
  }

  public static PayMethodDetailViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<WithdrawalAddressManager> addressManagerProvider,
      Provider<OtcManager> otcManagerProvider,
      Provider<MfaResultManager> mfaResultManagerProvider) {
    // Static counterpart of the constructor, which creates a new factory on each invocation.
    return new PayMethodDetailViewModel_Factory(applicationProvider, addressManagerProvider, otcManagerProvider, mfaResultManagerProvider);
  }

  public static PayMethodDetailViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<WithdrawalAddressManager> addressManagerProvider,
      Provider<OtcManager> otcManagerProvider,
      Provider<MfaResultManager> mfaResultManagerProvider) {
    // Resolves the providers left to right in constructor order; if any provider throws, no view
    // model is created.
    return new PayMethodDetailViewModel(applicationProvider.get(), addressManagerProvider.get(), otcManagerProvider.get(), mfaResultManagerProvider.get());
  }

  public static PayMethodDetailViewModel newPayMethodDetailViewModel(Application application,
      WithdrawalAddressManager addressManager, OtcManager otcManager,
      MfaResultManager mfaResultManager) {
    // Expects the three managers in the same order that provideInstance passes them after the
    // application.
    return new PayMethodDetailViewModel(application, addressManager, otcManager, mfaResultManager);
  }
}
