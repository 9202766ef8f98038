/*
 * Supplies a String taken from the current server's getSapiUrl(). Each get() asks the
 * ServerManager provider and calls getServer() again. The value therefore reflects whatever server
 * is returned at that moment, not the one in place when create ran.
 */
package com.obvator.poloniex.di

import com.velrivex.poloniex.domain.server.ServerManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ApplicationModule_ProvideBaseUrlFactory(
    private val module: ApplicationModule,
    private val serverManagerProvider: Provider<ServerManager>
) : Factory<String> {

  override fun get(): String {
    return provideInstance(module, serverManagerProvider)
  }

  companion object {
    @JvmStatic
    fun create(module: ApplicationModule, param1: Provider<ServerManager>): ApplicationModule_ProvideBaseUrlFactory {
      return ApplicationModule_ProvideBaseUrlFactory(module, param1)
    }

    @JvmStatic
    fun provideInstance(module: ApplicationModule, param1: Provider<ServerManager>): String {
      return provideBaseUrl(module, param1.get())
    }

    @JvmStatic
    fun provideBaseUrl(instance: ApplicationModule, serverManager: ServerManager): String {
      // If the URL is null, checkNotNull throws a NullPointerException instead of handing null to
      // consumers.
      return Preconditions.checkNotNull(serverManager.getServer().getSapiUrl(),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
