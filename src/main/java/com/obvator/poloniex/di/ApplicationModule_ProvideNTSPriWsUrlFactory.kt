/*
 * Builds the private websocket address for the selected server by appending a fixed path to
 * getServer().getWsUrl(). get() resolves ServerManager through the provider and passes it through
 * provideInstance to provideNTSPriWsUrl. The string is built again on every get(), so it follows
 * the server current at that time.
 */
package com.obvator.poloniex.di

import com.velrivex.poloniex.domain.server.ServerManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class ApplicationModule_ProvideNTSPriWsUrlFactory(
  private val module: ApplicationModule,
  private val serverManagerProvider: Provider<ServerManager>,
) : Factory<String> {
  override fun get(): String = provideInstance(module, serverManagerProvider)

  public companion object {
    @JvmStatic
    public fun create(module: ApplicationModule, serverManagerProvider: Provider<ServerManager>):
        ApplicationModule_ProvideNTSPriWsUrlFactory =
        ApplicationModule_ProvideNTSPriWsUrlFactory(module, serverManagerProvider)

    @JvmStatic
    public fun provideInstance(module: ApplicationModule, serverManagerProvider: Provider<ServerManager>):
        String = provideNTSPriWsUrl(module, serverManagerProvider.get())

    // Plain concatenation: a getWsUrl() of W gives W/ws/private, with a single slash between the
    // two parts only when W has no trailing slash.
    @JvmStatic
    public fun provideNTSPriWsUrl(module: ApplicationModule, serverManager: ServerManager): String =
        Preconditions.checkNotNull(serverManager.getServer().getWsUrl() + "/ws/private",
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
