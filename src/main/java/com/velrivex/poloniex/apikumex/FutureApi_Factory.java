/*
 * Supplies FutureApi objects to Dagger from three providers: an OkHttpClient and two base-URL
 * strings. get hands the stored providers to the static provideInstance. That method reads each
 * provider once and builds a new FutureApi on every call. create wraps providers in a factory, and
 * newFutureApi builds directly from values the caller already has.
 */
package com.velrivex.poloniex.apikumex;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class FutureApi_Factory implements Factory<FutureApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<String> futureApiBaseUrlProvider;

  /**
   * Both URL providers share the type Provider<String>. Swapping them at the constructor would
   * still compile but would send each URL to the wrong constructor slot.
   */
  private final Provider<String> futureRalvoVoApiBaseUrlProvider;

  public FutureApi_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> futureApiBaseUrlProvider,
      Provider<String> futureRalvoVoApiBaseUrlProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.futureApiBaseUrlProvider = futureApiBaseUrlProvider;
    this.futureRalvoVoApiBaseUrlProvider = futureRalvoVoApiBaseUrlProvider;
  }

  @Override
  public FutureApi get() {
    return provideInstance(okHttpClientProvider, futureApiBaseUrlProvider, futureRalvoVoApiBaseUrlProvider);
  }

  public static FutureApi_Factory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> futureApiBaseUrlProvider,
      Provider<String> futureRalvoVoApiBaseUrlProvider) {
    return new FutureApi_Factory(okHttpClientProvider, futureApiBaseUrlProvider, futureRalvoVoApiBaseUrlProvider);
  }

  public static FutureApi provideInstance(Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> futureApiBaseUrlProvider,
      Provider<String> futureRalvoVoApiBaseUrlProvider) {
    // The providers are read in argument order: client, main base URL, then the RalvoVo base URL.
    // If a provider's get throws, no FutureApi is built.
    return new FutureApi(okHttpClientProvider.get(), futureApiBaseUrlProvider.get(), futureRalvoVoApiBaseUrlProvider.get());
  }

  public static FutureApi newFutureApi(OkHttpClient okHttpClient, String futureApiBaseUrl,
      String futureRalvoVoApiBaseUrl) {
    return new FutureApi(okHttpClient, futureApiBaseUrl, futureRalvoVoApiBaseUrl);
  }
}
