/*
 * Supplies NewTradeSystemApiFactory objects to Dagger from providers of an OkHttpClient, a
 * base-URL string and a Moshi instance. get forwards the stored providers to the static
 * provideInstance, which reads each once and returns a new object per call. create builds this
 * factory from providers, and newNewTradeSystemApiFactory takes ready values instead.
 */
package com.velrivex.poloniex.apipolo;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NewTradeSystemApiFactory_Factory implements Factory<NewTradeSystemApiFactory> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Only this provider's type, String, tells the URL apart. Any Provider<String> bound here would
   * be accepted as the base URL.
   */
  private final Provider<String> apiBaseUrlProvider;

  private final Provider<Moshi> moshiProvider;

  public NewTradeSystemApiFactory_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> apiBaseUrlProvider, Provider<Moshi> moshiProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.apiBaseUrlProvider = apiBaseUrlProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public NewTradeSystemApiFactory get() {
    return provideInstance(okHttpClientProvider, apiBaseUrlProvider, moshiProvider);
  }

  public static NewTradeSystemApiFactory_Factory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> apiBaseUrlProvider,
      Provider<Moshi> moshiProvider) {
    return new NewTradeSystemApiFactory_Factory(okHttpClientProvider, apiBaseUrlProvider, moshiProvider);
  }

  public static NewTradeSystemApiFactory provideInstance(
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> apiBaseUrlProvider,
      Provider<Moshi> moshiProvider) {
    // The order here is client, URL, Moshi. This is not the client, Moshi, URL order CircleApi
    // uses, so code copied between the two factories must be reordered.
    return new NewTradeSystemApiFactory(okHttpClientProvider.get(), apiBaseUrlProvider.get(), moshiProvider.get());
  }

  public static NewTradeSystemApiFactory newNewTradeSystemApiFactory(OkHttpClient okHttpClient,
      String apiBaseUrl, Moshi moshi) {
    return new NewTradeSystemApiFactory(okHttpClient, apiBaseUrl, moshi);
  }
}
