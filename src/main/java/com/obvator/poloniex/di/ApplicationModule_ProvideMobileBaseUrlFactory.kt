/*
 * Provides the selected server's getSapiUrl() as a string, read through ServerManager on each
 * get() via provideInstance and provideMobileBaseUrl. The futures web, NTS base and XApi base URL
 * factories read the same getter, so all four get the same string for a given server.
 */
package com.obvator.poloniex.di

import com.velrivex.poloniex.domain.server.ServerManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class ApplicationModule_ProvideMobileBaseUrlFactory(
  private val module: ApplicationModule,
  private val serverManagerProvider: Provider<ServerManager>,
) : Factory<String> {
  override fun get(): String = provideInstance(module, serverManagerProvider)

  public companion object {
    @JvmStatic
    public fun create(module: ApplicationModule, serverManagerProvider: Provider<ServerManager>):
        ApplicationModule_ProvideMobileBaseUrlFactory =
        ApplicationModule_ProvideMobileBaseUrlFactory(module, serverManagerProvider)

    @JvmStatic
    public fun provideInstance(module: ApplicationModule, serverManagerProvider: Provider<ServerManager>):
        String = provideMobileBaseUrl(module, serverManagerProvider.get())

    // checkNotNull stops a null getSapiUrl() at injection time by throwing a NullPointerException
    // that carries the message below.
    @JvmStatic
    public fun provideMobileBaseUrl(module: ApplicationModule, serverManager: ServerManager):
        String = Preconditions.checkNotNull(serverManager.getServer().getSapiUrl(),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
