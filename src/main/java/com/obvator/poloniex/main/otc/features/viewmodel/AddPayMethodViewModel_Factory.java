/*
 * Supplies AddPayMethodViewModel objects to a Dagger graph from six dependencies: the application,
 * the new trade system repository, the withdrawal address manager, the upload manager, the OTC
 * manager and the MFA result manager. The constructor and create only store one Provider per
 * dependency. get hands them to provideInstance, which resolves each one and calls the view model
 * constructor, so every get returns a new view model. newAddPayMethodViewModel is the same
 * construction for callers that already hold resolved objects.
 */
package com.obvator.poloniex.main.otc.features.viewmodel;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.otc.OtcManager;
import com.velrivex.poloniex.domain.upload.UpLoadManager;
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager;
import com.obvator.poloniex.main.mfa.MfaResultManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddPayMethodViewModel_Factory implements Factory<AddPayMethodViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<WithdrawalAddressManager> addressManagerProvider;

  private final Provider<UpLoadManager> upLoadManagerProvider;

  private final Provider<OtcManager> otcManagerProvider;

  private final Provider<MfaResultManager> mfaResultManagerProvider;

  /**
   * Only stores the providers and resolves none of them; no argument is checked, so a null
   * provider surfaces later in provideInstance as a NullPointerException.
   */
  public AddPayMethodViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<WithdrawalAddressManager> addressManagerProvider,
      Provider<UpLoadManager> upLoadManagerProvider,
      Provider<OtcManager> otcManagerProvider,
      Provider<MfaResultManager> mfaResultManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.addressManagerProvider = addressManagerProvider;
    this.upLoadManagerProvider = upLoadManagerProvider;
    this.otcManagerProvider = otcManagerProvider;
    this.mfaResultManagerProvider = mfaResultManagerProvider;
  }

  @Override
  public AddPayMethodViewModel get() {
    // Nothing is cached here, so two calls build two separate view models, even if the underlying
    // providers hand back the same dependency objects.
    return provideInstance(applicationProvider, newTradeSystemRepositoryProvider, addressManagerProvider, upLoadManagerProvider, otcManagerProvider, mfaResultManagerProvider);
  }

  public static AddPayMethodViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<WithdrawalAddressManager> addressManagerProvider,
      Provider<UpLoadManager> upLoadManagerProvider,
      Provider<OtcManager> otcManagerProvider,
      Provider<MfaResultManager> mfaResultManagerProvider) {
    // Static twin of the constructor: it builds a new factory on each call and performs no checks.
    return new AddPayMethodViewModel_Factory(applicationProvider, newTradeSystemRepositoryProvider, addressManagerProvider, upLoadManagerProvider, otcManagerProvider, mfaResultManagerProvider);
  }

  public static AddPayMethodViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<WithdrawalAddressManager> addressManagerProvider,
      Provider<UpLoadManager> upLoadManagerProvider,
      Provider<OtcManager> otcManagerProvider,
      Provider<MfaResultManager> mfaResultManagerProvider) {
    // The providers are resolved only at this point and in argument order, application first and
    // MFA result manager last; any failure in one provider aborts creation before the constructor
    // runs.
    return new AddPayMethodViewModel(applicationProvider.get(), newTradeSystemRepositoryProvider.get(), addressManagerProvider.get(), upLoadManagerProvider.get(), otcManagerProvider.get(), mfaResultManagerProvider.get());
  }

  public static AddPayMethodViewModel newAddPayMethodViewModel(Application application,
      NewTradeSystemRepository newTradeSystemRepository,
      WithdrawalAddressManager addressManager, UpLoadManager upLoadManager, OtcManager otcManager,
      MfaResultManager mfaResultManager) {
    // Passes the objects through unchanged, in the same parameter order that provideInstance uses.
    return new AddPayMethodViewModel(application, newTradeSystemRepository, addressManager, upLoadManager, otcManager, mfaResultManager);
  }
}
