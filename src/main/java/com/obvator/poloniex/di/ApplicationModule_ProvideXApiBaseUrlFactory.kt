/*
 * Hands the selected server's getSapiUrl() to injection points. The path runs from the provider's
 * ServerManager through provideInstance to provideXApiBaseUrl. The futures web, mobile base and
 * NTS base URL factories read the same getter, so all of them change together when the server
 * changes.
 */
package com.obvator.poloniex.di

import com.velrivex.poloniex.domain.server.ServerManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Reads the same apiBaseUrl() as the NTS base URL factory, so both change together. The value is
 * read from getServer() on each get().
 */
public class ApplicationModule_ProvideXApiBaseUrlFactory(
  private val module: ApplicationModule,
  private val serverManagerProvider: Provider<ServerManager>,
) : Factory<String> {
  override fun get(): String = provideInstance(module, serverManagerProvider)

  public companion object {
    @JvmStatic
    public fun create(module: ApplicationModule, serverManagerProvider: Provider<ServerManager>):
        ApplicationModule_ProvideXApiBaseUrlFactory =
        ApplicationModule_ProvideXApiBaseUrlFactory(module, serverManagerProvider)

    @JvmStatic
    public fun provideInstance(module: ApplicationModule, serverManagerProvider: Provider<ServerManager>):
        String = provideXApiBaseUrl(module, serverManagerProvider.get())

    // checkNotNull throws a NullPointerException with the message below if getSapiUrl() is null,
    // which keeps null out of injected code.
    @JvmStatic
    public fun provideXApiBaseUrl(module: ApplicationModule, serverManager: ServerManager): String =
        Preconditions.checkNotNull(serverManager.getServer().getSapiUrl(),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
