/*
 * Dagger factory that creates OtcOrderStatusTransferVM from providers of the application, trade
 * repository, shared preferences and OTC manager. get forwards to provideInstance, which resolves
 * the providers and constructs the view model. newOtcOrderStatusTransferVM constructs from
 * resolved values. Here shared preferences precede the OTC manager in every signature, the reverse
 * of the confirm-order and detail factories.
 */
package com.obvator.poloniex.main.otc;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.otc.OtcManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtcOrderStatusTransferVM_Factory implements Factory<OtcOrderStatusTransferVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> repositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<OtcManager> otcManagerProvider;

  /**
   * Keeps the four providers; resolution waits for get.
   */
  public OtcOrderStatusTransferVM_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<OtcManager> otcManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.otcManagerProvider = otcManagerProvider;
  }

  /**
   * Each call yields a distinct view model, since nothing is cached.
   */
  @Override
  public OtcOrderStatusTransferVM get() {
    return provideInstance(applicationProvider, repositoryProvider, sharedPreferencesProvider, otcManagerProvider);
  }

  /**
   * Static equivalent of the constructor, with the same parameter order.
   */
  public static OtcOrderStatusTransferVM_Factory create(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<OtcManager> otcManagerProvider) {
    return new OtcOrderStatusTransferVM_Factory(applicationProvider, repositoryProvider, sharedPreferencesProvider, otcManagerProvider);
  }

  /**
   * Arguments go to the constructor as application, repository, shared preferences, OTC manager;
   * swapping the last two would not compile because their types differ.
   */
  public static OtcOrderStatusTransferVM newOtcOrderStatusTransferVM(Application application,
      NewTradeSystemRepository repository, SharedPreferences sharedPreferences,
      OtcManager otcManager) {
    return new OtcOrderStatusTransferVM(application, repository, sharedPreferences, otcManager);
  }

  /**
   * Resolves each provider once per call, in parameter order, before constructing.
   */
  public static OtcOrderStatusTransferVM provideInstance(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<OtcManager> otcManagerProvider) {
    return new OtcOrderStatusTransferVM(applicationProvider.get(), repositoryProvider.get(), sharedPreferencesProvider.get(), otcManagerProvider.get());
  }
}
