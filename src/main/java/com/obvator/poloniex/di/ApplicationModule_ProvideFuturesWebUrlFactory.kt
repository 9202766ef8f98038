/*
 * Turns the server currently selected in ServerManager into an injectable string by reading
 * getServer().getSapiUrl(). get() resolves ServerManager through its provider and passes it
 * through provideInstance to provideFuturesWebUrl. create() only wraps the two arguments. Nothing
 * is cached, so each get() reflects the server selected at that moment.
 */
package com.obvator.poloniex.di

import com.velrivex.poloniex.domain.server.ServerManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Supplies the current server's baseUrl(). It reads getServer() on every get() and keeps no
 * copy, so a server switch reaches only later injections.
 */
public class ApplicationModule_ProvideFuturesWebUrlFactory(
  private val module: ApplicationModule,
  private val serverManagerProvider: Provider<ServerManager>,
) : Factory<String> {
  override fun get(): String = provideInstance(module, serverManagerProvider)

  public companion object {
    @JvmStatic
    public fun create(module: ApplicationModule, serverManagerProvider: Provider<ServerManager>):
        ApplicationModule_ProvideFuturesWebUrlFactory = ApplicationModule_ProvideFuturesWebUrlFactory(module,
        serverManagerProvider)

    @JvmStatic
    public fun provideInstance(module: ApplicationModule, serverManagerProvider: Provider<ServerManager>):
        String = provideFuturesWebUrl(module, serverManagerProvider.get())

    // If getSapiUrl() yields null, checkNotNull throws a NullPointerException with the message
    // below, so the failure happens at injection rather than at first use.
    @JvmStatic
    public fun provideFuturesWebUrl(module: ApplicationModule, serverManager: ServerManager):
        String = Preconditions.checkNotNull(serverManager.getServer().getSapiUrl(),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
