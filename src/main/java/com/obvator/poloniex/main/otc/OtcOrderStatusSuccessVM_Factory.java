/*
 * Dagger factory producing OtcOrderStatusSuccessVM from application, trade repository and public
 * markets manager providers. get calls provideInstance, which resolves the providers and calls the
 * view-model constructor. newOtcOrderStatusSuccessVM constructs from values already resolved.
 */
package com.obvator.poloniex.main.otc;

import android.app.Application;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtcOrderStatusSuccessVM_Factory implements Factory<OtcOrderStatusSuccessVM> {
  private final Provider<Application> applicationProvider;

  private final Provider<NewTradeSystemRepository> repositoryProvider;

  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

  /**
   * Retains the three providers unresolved.
   */
  public OtcOrderStatusSuccessVM_Factory(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
  }

  /**
   * Builds a new OtcOrderStatusSuccessVM on every invocation; no instance is kept.
   */
  @Override
  public OtcOrderStatusSuccessVM get() {
    return provideInstance(applicationProvider, repositoryProvider, publicMarketsManagerProvider);
  }

  /**
   * Static alternative to the constructor, with identical parameter order.
   */
  public static OtcOrderStatusSuccessVM_Factory create(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider) {
    return new OtcOrderStatusSuccessVM_Factory(applicationProvider, repositoryProvider, publicMarketsManagerProvider);
  }

  /**
   * Passes the resolved dependencies to the constructor unchanged and in order.
   */
  public static OtcOrderStatusSuccessVM newOtcOrderStatusSuccessVM(Application application,
      NewTradeSystemRepository repository, PublicMarketsManager publicMarketsManager) {
    return new OtcOrderStatusSuccessVM(application, repository, publicMarketsManager);
  }

  /**
   * Asks each provider once per call, in parameter order; an exception from any of them means no
   * view model is returned.
   */
  public static OtcOrderStatusSuccessVM provideInstance(Provider<Application> applicationProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider) {
    return new OtcOrderStatusSuccessVM(applicationProvider.get(), repositoryProvider.get(), publicMarketsManagerProvider.get());
  }
}
