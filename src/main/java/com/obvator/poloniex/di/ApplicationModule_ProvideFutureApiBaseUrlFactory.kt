/*
 * Supplies a String equal to the current server's getNgSapiUrl() with no suffix added.
 * ProvideFutureRalvoVoApiBaseUrlFactory appends a path to this same value. The value is read
 * through ServerManager on every get(), and a null URL makes checkNotNull throw a
 * NullPointerException.
 */
package com.obvator.poloniex.di

import com.velrivex.poloniex.domain.server.ServerManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ApplicationModule_ProvideFutureApiBaseUrlFactory(
    private val module: ApplicationModule,
    private val serverManagerProvider: Provider<ServerManager>
) : Factory<String> {

  override fun get(): String {
    return provideInstance(module, serverManagerProvider)
  }

  companion object {
    @JvmStatic
    fun create(module: ApplicationModule,
        param1: Provider<ServerManager>): ApplicationModule_ProvideFutureApiBaseUrlFactory {
      return ApplicationModule_ProvideFutureApiBaseUrlFactory(module, param1)
    }

    @JvmStatic
    fun provideInstance(module: ApplicationModule,
        param1: Provider<ServerManager>): String {
      return provideFutureApiBaseUrl(module, param1.get())
    }

    @JvmStatic
    fun provideFutureApiBaseUrl(instance: ApplicationModule,
        serverManager: ServerManager): String {
      // The value is returned unchanged, so any trailing slash depends entirely on the server's
      // configured value.
      return Preconditions.checkNotNull(serverManager.getServer().getNgSapiUrl(),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
