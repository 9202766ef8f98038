/*
 * Builds UpLoadManager objects for Dagger by pairing a NewTradeSystemRepository with an OkHttp
 * client. Both providers are stored at construction. Each get call goes through provideInstance,
 * which resolves both and passes them to a fresh UpLoadManager. newUpLoadManager takes the two
 * values directly, for callers that resolve them elsewhere.
 */
package com.velrivex.poloniex.domain.upload;

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class UpLoadManager_Factory implements Factory<UpLoadManager> {
  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  /**
   * Resolved on every provideInstance call; a provider that returns the same OkHttpClient lets the
   * managers share one connection pool and configuration.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public UpLoadManager_Factory(
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public UpLoadManager get() {
    return provideInstance(newTradeSystemRepositoryProvider, okHttpClientProvider);
  }

  public static UpLoadManager_Factory create(
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new UpLoadManager_Factory(newTradeSystemRepositoryProvider, okHttpClientProvider);
  }

  public static UpLoadManager newUpLoadManager(NewTradeSystemRepository newTradeSystemRepository,
      OkHttpClient okHttpClient) {
    return new UpLoadManager(newTradeSystemRepository, okHttpClient);
  }

  public static UpLoadManager provideInstance(
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new UpLoadManager(newTradeSystemRepositoryProvider.get(), okHttpClientProvider.get());
  }
}
