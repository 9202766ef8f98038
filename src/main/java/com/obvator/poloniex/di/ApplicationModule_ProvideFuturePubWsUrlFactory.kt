/*
 * Supplies a WebSocket address made of the current server's getWebSocketUrl() plus /ws/v3/public
 * and the query gzip=true. The address is read afresh through ServerManager on each get().
 */
package com.obvator.poloniex.di

import com.velrivex.poloniex.domain.server.ServerManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ApplicationModule_ProvideFuturePubWsUrlFactory(
    private val module: ApplicationModule,
    private val serverManagerProvider: Provider<ServerManager>
) : Factory<String> {

  override fun get(): String {
    return provideInstance(module, serverManagerProvider)
  }

  companion object {
    @JvmStatic
    fun create(module: ApplicationModule,
        param1: Provider<ServerManager>): ApplicationModule_ProvideFuturePubWsUrlFactory {
      return ApplicationModule_ProvideFuturePubWsUrlFactory(module, param1)
    }

    @JvmStatic
    fun provideInstance(module: ApplicationModule,
        param1: Provider<ServerManager>): String {
      return provideFuturePubWsUrl(module, param1.get())
    }

    @JvmStatic
    fun provideFuturePubWsUrl(instance: ApplicationModule,
        serverManager: ServerManager): String {
      // The query is part of the returned string, so any further parameters must be joined with &
      // rather than ?. Concatenation never yields null, so checkNotNull cannot fail here.
      return Preconditions.checkNotNull(serverManager.getServer().getWebSocketUrl() + "/ws/v3/public?gzip=true",
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
