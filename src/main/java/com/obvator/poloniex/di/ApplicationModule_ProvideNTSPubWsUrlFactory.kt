/*
 * Builds the public websocket address for the selected server from getServer().getWsUrl().
 * ServerManager is resolved from the provider and passed through provideInstance to
 * provideNTSPubWsUrl. The address is built again on each get(), so it matches the server chosen at
 * that moment.
 */
package com.obvator.poloniex.di

import com.velrivex.poloniex.domain.server.ServerManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class ApplicationModule_ProvideNTSPubWsUrlFactory(
  private val module: ApplicationModule,
  private val serverManagerProvider: Provider<ServerManager>,
) : Factory<String> {
  override fun get(): String = provideInstance(module, serverManagerProvider)

  public companion object {
    @JvmStatic
    public fun create(module: ApplicationModule, serverManagerProvider: Provider<ServerManager>):
        ApplicationModule_ProvideNTSPubWsUrlFactory =
        ApplicationModule_ProvideNTSPubWsUrlFactory(module, serverManagerProvider)

    @JvmStatic
    public fun provideInstance(module: ApplicationModule, serverManagerProvider: Provider<ServerManager>):
        String = provideNTSPubWsUrl(module, serverManagerProvider.get())

    // A getWsUrl() of W becomes W/ws/public?gzip=true. The gzip=true query is part of the
    // constant, so every injection receives the same flag.
    @JvmStatic
    public fun provideNTSPubWsUrl(module: ApplicationModule, serverManager: ServerManager): String =
        Preconditions.checkNotNull(serverManager.getServer().getWsUrl() + "/ws/public?gzip=true",
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
