/*
 * Supplies a base URL string made from the current server's getNgSapiUrl() followed by
 * /app/futures-copy-trading/. get() fetches ServerManager through provideInstance each time, so
 * the value follows getServer() at call time.
 */
package com.obvator.poloniex.di

import com.velrivex.poloniex.domain.server.ServerManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ApplicationModule_ProvideFutureRalvoVoApiBaseUrlFactory(
    private val module: ApplicationModule,
    private val serverManagerProvider: Provider<ServerManager>
) : Factory<String> {

  override fun get(): String {
    return provideInstance(module, serverManagerProvider)
  }

  companion object {
    @JvmStatic
    fun create(
        module: ApplicationModule, param1: Provider<ServerManager>): ApplicationModule_ProvideFutureRalvoVoApiBaseUrlFactory {
      return ApplicationModule_ProvideFutureRalvoVoApiBaseUrlFactory(module, param1)
    }

    @JvmStatic
    fun provideInstance(module: ApplicationModule,
        param1: Provider<ServerManager>): String {
      return provideFutureRalvoVoApiBaseUrl(module, param1.get())
    }

    @JvmStatic
    fun provideFutureRalvoVoApiBaseUrl(instance: ApplicationModule,
        serverManager: ServerManager): String {
      // The trailing slash matters when relative paths are resolved against this base, because the
      // last segment is kept rather than replaced. For example, the relative path x resolves to
      // .../futures-copy-trading/x. Without the slash it would replace futures-copy-trading.
      return Preconditions.checkNotNull(serverManager.getServer().getNgSapiUrl() + "/app/futures-copy-trading/",
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
