/*
 * Supplies a WebSocket address by appending /ws/v3/private to the current server's
 * getWebSocketUrl(). get() resolves ServerManager through provideInstance each time, so the string
 * follows whichever server getServer() returns then.
 */
package com.obvator.poloniex.di

import com.velrivex.poloniex.domain.server.ServerManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ApplicationModule_ProvideFuturePriWsUrlFactory(
    private val module: ApplicationModule,
    private val serverManagerProvider: Provider<ServerManager>
) : Factory<String> {

  override fun get(): String {
    return provideInstance(module, serverManagerProvider)
  }

  companion object {
    @JvmStatic
    fun create(module: ApplicationModule,
        param1: Provider<ServerManager>): ApplicationModule_ProvideFuturePriWsUrlFactory {
      return ApplicationModule_ProvideFuturePriWsUrlFactory(module, param1)
    }

    @JvmStatic
    fun provideInstance(module: ApplicationModule,
        param1: Provider<ServerManager>): String {
      return provideFuturePriWsUrl(module, param1.get())
    }

    @JvmStatic
    fun provideFuturePriWsUrl(instance: ApplicationModule,
        serverManager: ServerManager): String {
      // The public feed factory uses the same base and adds /ws/v3/public?gzip=true, while this
      // path has no query string. The concatenation is never null, so checkNotNull only keeps the
      // common contract.
      return Preconditions.checkNotNull(serverManager.getServer().getWebSocketUrl() + "/ws/v3/private",
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
