/*
 * Builds XApi objects for Dagger from five dependencies: an HTTP client, two Moshi instances, a
 * base URL string and a boolean flag. The factory only stores their providers; get() resolves all
 * five through provideInstance and passes them to the XApi constructor in a fixed order.
 */
package com.velrivex.poloniex.apix;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class XApi_Factory implements Factory<XApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  /**
   * A second Moshi provider kept separate from moshiProvider; the two go to distinct constructor
   * arguments and must not be swapped, since both have the same type and the compiler would not
   * catch it.
   */
  private final Provider<Moshi> newMoshiProvider;

  private final Provider<String> xApiBaseUrlProvider;

  private final Provider<Boolean> gfwEnabledProvider;

  public XApi_Factory(Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider,
      Provider<Moshi> newMoshiProvider, Provider<String> xApiBaseUrlProvider,
      Provider<Boolean> gfwEnabledProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
    this.newMoshiProvider = newMoshiProvider;
    this.xApiBaseUrlProvider = xApiBaseUrlProvider;
    this.gfwEnabledProvider = gfwEnabledProvider;
  }

  @Override
  public XApi get() {
    return provideInstance(okHttpClientProvider, moshiProvider, newMoshiProvider, xApiBaseUrlProvider, gfwEnabledProvider);
  }

  public static XApi_Factory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider, Provider<Moshi> newMoshiProvider,
      Provider<String> xApiBaseUrlProvider, Provider<Boolean> gfwEnabledProvider) {
    return new XApi_Factory(okHttpClientProvider, moshiProvider, newMoshiProvider, xApiBaseUrlProvider, gfwEnabledProvider);
  }

  public static XApi newXApi(OkHttpClient okHttpClient, Moshi moshi, Moshi newMoshi,
      String xApiBaseUrl, boolean gfwEnabled) {
    return new XApi(okHttpClient, moshi, newMoshi, xApiBaseUrl, gfwEnabled);
  }

  public static XApi provideInstance(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider, Provider<Moshi> newMoshiProvider,
      Provider<String> xApiBaseUrlProvider, Provider<Boolean> gfwEnabledProvider) {
    // Java evaluates arguments left to right, so the client provider is resolved first and the
    // flag provider last.
    return new XApi(okHttpClientProvider.get(), moshiProvider.get(), newMoshiProvider.get(), xApiBaseUrlProvider.get(), gfwEnabledProvider.get());
  }
}
