/*
 * Supplies FutureRemoteServiceImpl objects to Dagger from providers of a FutureRequestApi and a
 * FuturesRalvoVoRequestApi. get passes both stored providers to the static provideInstance, which
 * calls each provider's get and builds a new service on every call. newFutureRemoteServiceImpl
 * skips the providers when both APIs are already built.
 */
package com.velrivex.poloniex.apikumex.service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FutureRemoteServiceImpl_Factory implements Factory<FutureRemoteServiceImpl> {
  private final Provider<FutureRequestApi> apiProvider;

  private final Provider<FuturesRalvoVoRequestApi> ralvoVoApiProvider;

  public FutureRemoteServiceImpl_Factory(Provider<FutureRequestApi> apiProvider,
      Provider<FuturesRalvoVoRequestApi> ralvoVoApiProvider) {
    this.apiProvider = apiProvider;
    this.ralvoVoApiProvider = ralvoVoApiProvider;
  }

  @Override
  public FutureRemoteServiceImpl get() {
    return provideInstance(apiProvider, ralvoVoApiProvider);
  }

  public static FutureRemoteServiceImpl_Factory create(
      Provider<FutureRequestApi> apiProvider,
      Provider<FuturesRalvoVoRequestApi> ralvoVoApiProvider) {
    return new FutureRemoteServiceImpl_Factory(apiProvider, ralvoVoApiProvider);
  }

  public static FutureRemoteServiceImpl provideInstance(
      Provider<FutureRequestApi> apiProvider,
      Provider<FuturesRalvoVoRequestApi> ralvoVoApiProvider) {
    // The plain API comes first and the RalvoVo API second, matching the constructor. Here the two
    // types differ, so a swap would not compile.
    return new FutureRemoteServiceImpl(apiProvider.get(), ralvoVoApiProvider.get());
  }

  public static FutureRemoteServiceImpl newFutureRemoteServiceImpl(FutureRequestApi api,
      FuturesRalvoVoRequestApi ralvoVoApi) {
    return new FutureRemoteServiceImpl(api, ralvoVoApi);
  }
}
