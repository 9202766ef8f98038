/*
 * Supplies CircleApi objects to Dagger from four providers: HTTP client, Moshi JSON adapter, base
 * URL and a Boolean flag. get passes them to the static provideInstance, which reads each provider
 * once per call and constructs a fresh CircleApi. create is the factory's static entry point, and
 * newCircleApi builds from values the caller already holds.
 */
package com.velrivex.poloniex.apipolo;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CircleApi_Factory implements Factory<CircleApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<String> apiBaseUrlProvider;

  /**
   * The flag comes through a Provider of the boxed Boolean type, so at this point it could in
   * principle hold null.
   */
  private final Provider<Boolean> gfwEnabledProvider;

  public CircleApi_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider, Provider<String> apiBaseUrlProvider,
      Provider<Boolean> gfwEnabledProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
    this.apiBaseUrlProvider = apiBaseUrlProvider;
    this.gfwEnabledProvider = gfwEnabledProvider;
  }

  @Override
  public CircleApi get() {
    return provideInstance(okHttpClientProvider, moshiProvider, apiBaseUrlProvider, gfwEnabledProvider);
  }

  public static CircleApi_Factory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider, Provider<String> apiBaseUrlProvider,
      Provider<Boolean> gfwEnabledProvider) {
    return new CircleApi_Factory(okHttpClientProvider, moshiProvider, apiBaseUrlProvider, gfwEnabledProvider);
  }

  public static CircleApi provideInstance(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider, Provider<String> apiBaseUrlProvider,
      Provider<Boolean> gfwEnabledProvider) {
    // Argument order is client, Moshi, URL, flag. This differs from NewTradeSystemApiFactory,
    // which takes the URL before Moshi.
    return new CircleApi(okHttpClientProvider.get(), moshiProvider.get(), apiBaseUrlProvider.get(), gfwEnabledProvider.get());
  }

  /**
   * This path takes a primitive boolean, so a caller here cannot pass a null flag.
   */
  public static CircleApi newCircleApi(OkHttpClient okHttpClient, Moshi moshi, String apiBaseUrl,
      boolean gfwEnabled) {
    return new CircleApi(okHttpClient, moshi, apiBaseUrl, gfwEnabled);
  }
}
