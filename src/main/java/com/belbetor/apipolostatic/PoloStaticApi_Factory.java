/*
 * Builds PoloStaticApi objects for Dagger from an OkHttpClient and a Moshi supplied through
 * providers. get delegates to provideInstance, which asks each provider for a value on every call
 * and constructs a fresh PoloStaticApi, so nothing is cached here. create wraps two providers,
 * while newPoloStaticApi takes ready values and skips providers.
 */
package com.belbetor.apipolostatic;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PoloStaticApi_Factory implements Factory<PoloStaticApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public PoloStaticApi_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public PoloStaticApi get() {
    return provideInstance(okHttpClientProvider, moshiProvider);
  }

  public static PoloStaticApi_Factory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider) {
    return new PoloStaticApi_Factory(okHttpClientProvider, moshiProvider);
  }

  public static PoloStaticApi newPoloStaticApi(OkHttpClient okHttpClient, Moshi moshi) {
    return new PoloStaticApi(okHttpClient, moshi);
  }

  public static PoloStaticApi provideInstance(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Moshi> moshiProvider) {
    // The OkHttpClient provider is queried before the Moshi provider, matching the constructor's
    // argument order.
    return new PoloStaticApi(okHttpClientProvider.get(), moshiProvider.get());
  }
}
