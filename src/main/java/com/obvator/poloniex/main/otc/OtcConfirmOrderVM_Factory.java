/*
 * Dagger factory producing OtcConfirmOrderVM instances from five providers: application, trade
 * repository, public markets manager, OTC manager and shared preferences. Providers are stored at
 * construction, and each get call routes through provideInstance to resolve them and invoke the
 * view-model constructor. newOtcConfirmOrderVM builds the same object from already-resolved
 * values.
 */
package com.obvator.poloniex.main.otc;

import android.app.Application;
import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.otc.OtcManager;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtcConfirmOrderVM_Factory implements Factory<OtcConfirmOrderVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> repositoryProvider;

  private final Provider<PublicMarketsManager> marketsManagerProvider;

  private final Provider<OtcManager> otcManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Only stores the providers; none is queried until get or provideInstance runs.
   */
  public OtcConfirmOrderVM_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<PublicMarketsManager> marketsManagerProvider,
      Provider<OtcManager> otcManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.marketsManagerProvider = marketsManagerProvider;
    this.otcManagerProvider = otcManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Returns a new OtcConfirmOrderVM on every call; nothing is cached between calls.
   */
  @Override
  public OtcConfirmOrderVM get() {
    return provideInstance(applicationProvider, repositoryProvider, marketsManagerProvider, otcManagerProvider, sharedPreferencesProvider);
  }

  /**
   * Static equivalent of the constructor, with the same parameter order.
   */
  public static OtcConfirmOrderVM_Factory create(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<PublicMarketsManager> marketsManagerProvider,
      Provider<OtcManager> otcManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new OtcConfirmOrderVM_Factory(applicationProvider, repositoryProvider, marketsManagerProvider, otcManagerProvider, sharedPreferencesProvider);
  }

  /**
   * Direct construction path; the five arguments are forwarded in the order the OtcConfirmOrderVM
   * constructor expects, with the OTC manager before shared preferences.
   */
  public static OtcConfirmOrderVM newOtcConfirmOrderVM(Application application,
      NewTradeSystemRepository repository, PublicMarketsManager marketsManager,
      OtcManager otcManager, SharedPreferences sharedPreferences) {
    return new OtcConfirmOrderVM(application, repository, marketsManager, otcManager, sharedPreferences);
  }

  /**
   * Resolves the providers left to right in parameter order, so an exception from one provider
   * keeps the later ones from being queried and no view model is built.
   */
  public static OtcConfirmOrderVM provideInstance(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<PublicMarketsManager> marketsManagerProvider,
      Provider<OtcManager> otcManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new OtcConfirmOrderVM(applicationProvider.get(), repositoryProvider.get(), marketsManagerProvider.get(), otcManagerProvider.get(), sharedPreferencesProvider.get());
  }
}
