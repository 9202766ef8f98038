/*
 * Supplies OtcMerchantListViewModel objects from three dependencies: the application, the new
 * trade system repository and the OTC manager. The providers are kept until get calls
 * provideInstance, which resolves them in order and constructs a fresh view model on each request.
 * newOtcMerchantListViewModel builds the same object from already resolved values.
 */
package com.obvator.poloniex.main.otc.features.viewmodel;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.otc.OtcManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtcMerchantListViewModel_Factory implements Factory<OtcMerchantListViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<OtcManager> otcManagerProvider;

  public OtcMerchantListViewModel_Factory(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<OtcManager> otcManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.otcManagerProvider = otcManagerProvider;
  }

  @Override
  public OtcMerchantListViewModel get() {
    // No caching takes place, so repeated calls produce separate view models.
    return provideInstance(applicationProvider, newTradeSystemRepositoryProvider, otcManagerProvider);
  }

  public static OtcMerchantListViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<OtcManager> otcManagerProvider) {
    // Returns a new factory each time, just as the public constructor would.
    return new OtcMerchantListViewModel_Factory(applicationProvider, newTradeSystemRepositoryProvider, otcManagerProvider);
  }

  public static OtcMerchantListViewModel provideInstance(
      Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<OtcManager> otcManagerProvider) {
    // Dependency lookup is deferred until now; a null provider throws NullPointerException at this
    // point.
    return new OtcMerchantListViewModel(applicationProvider.get(), newTradeSystemRepositoryProvider.get(), otcManagerProvider.get());
  }

  public static OtcMerchantListViewModel newOtcMerchantListViewModel(Application application,
      NewTradeSystemRepository newTradeSystemRepository, OtcManager otcManager) {
    // The arguments go straight to the constructor, without any provider lookup.
    return new OtcMerchantListViewModel(application, newTradeSystemRepository, otcManager);
  }
}
