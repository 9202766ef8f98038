/*
 * Hands the current server's getSapiUrl() to whatever injects this string. Each get() resolves
 * ServerManager from the provider, and provideInstance passes it to provideNTSBaseUrl, which reads
 * getServer() and null-checks the URL. Nothing is kept between calls, so a server switch shows up
 * only in later injections.
 */
package com.obvator.poloniex.di

import com.velrivex.poloniex.domain.server.ServerManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Reads apiBaseUrl(), the same source as the XApi base URL factory. It is read from
 * getServer() on every get().
 */
public class ApplicationModule_ProvideNTSBaseUrlFactory(
  private val module: ApplicationModule,
  private val serverManagerProvider: Provider<ServerManager>,
) : Factory<String> {
  override fun get(): String = provideInstance(module, serverManagerProvider)

  public companion object {
    @JvmStatic
    public fun create(module: ApplicationModule, serverManagerProvider: Provider<ServerManager>):
        ApplicationModule_ProvideNTSBaseUrlFactory =
        ApplicationModule_ProvideNTSBaseUrlFactory(module, serverManagerProvider)

    @JvmStatic
    public fun provideInstance(module: ApplicationModule, serverManagerProvider: Provider<ServerManager>):
        String = provideNTSBaseUrl(module, serverManagerProvider.get())

    // A null getSapiUrl() makes checkNotNull throw a NullPointerException with the message below
    // instead of returning null.
    @JvmStatic
    public fun provideNTSBaseUrl(module: ApplicationModule, serverManager: ServerManager):
        String = Preconditions.checkNotNull(serverManager.getServer().getSapiUrl(),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
