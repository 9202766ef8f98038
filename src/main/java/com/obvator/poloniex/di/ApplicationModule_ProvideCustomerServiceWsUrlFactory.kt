/*
 * Supplies a WebSocket address by appending the fixed path /ws/customer to the current server's
 * getWsWebUrl(). The server is read through ServerManager each time get() runs, so the result
 * follows the server at call time.
 */
package com.obvator.poloniex.di

import com.velrivex.poloniex.domain.server.ServerManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ApplicationModule_ProvideCustomerServiceWsUrlFactory(
    private val module: ApplicationModule,
    private val serverManagerProvider: Provider<ServerManager>
) : Factory<String> {

  override fun get(): String {
    return provideInstance(module, serverManagerProvider)
  }

  companion object {
    @JvmStatic
    fun create(
        module: ApplicationModule, param1: Provider<ServerManager>): ApplicationModule_ProvideCustomerServiceWsUrlFactory {
      return ApplicationModule_ProvideCustomerServiceWsUrlFactory(module, param1)
    }

    @JvmStatic
    fun provideInstance(module: ApplicationModule,
        param1: Provider<ServerManager>): String {
      return provideCustomerServiceWsUrl(module, param1.get())
    }

    @JvmStatic
    fun provideCustomerServiceWsUrl(instance: ApplicationModule,
        serverManager: ServerManager): String {
      // The base is not checked for a trailing slash, so a base ending in "/" gives
      // "//ws/customer". The concatenated result is never null, so checkNotNull only keeps the
      // shared contract.
      return Preconditions.checkNotNull(serverManager.getServer().getWsWebUrl() + "/ws/customer",
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
