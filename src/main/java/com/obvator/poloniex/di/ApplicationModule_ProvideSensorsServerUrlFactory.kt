/*
 * Provides the selected server's getReportUrl() as a string. get() resolves ServerManager through
 * the provider, and provideInstance forwards it to provideSensorsServerUrl, which reads
 * getServer() and null-checks the URL. The value is read on every get(), so it matches whichever
 * server is current at that time.
 */
package com.obvator.poloniex.di

import com.velrivex.poloniex.domain.server.ServerManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class ApplicationModule_ProvideSensorsServerUrlFactory(
  private val module: ApplicationModule,
  private val serverManagerProvider: Provider<ServerManager>,
) : Factory<String> {
  override fun get(): String = provideInstance(module, serverManagerProvider)

  public companion object {
    @JvmStatic
    public fun create(module: ApplicationModule, serverManagerProvider: Provider<ServerManager>):
        ApplicationModule_ProvideSensorsServerUrlFactory =
        ApplicationModule_ProvideSensorsServerUrlFactory(module, serverManagerProvider)

    @JvmStatic
    public fun provideInstance(module: ApplicationModule, serverManagerProvider: Provider<ServerManager>):
        String = provideSensorsServerUrl(module, serverManagerProvider.get())

    // A null getReportUrl() ends in a NullPointerException from checkNotNull, carrying the message
    // below.
    @JvmStatic
    public fun provideSensorsServerUrl(module: ApplicationModule, serverManager: ServerManager):
        String = Preconditions.checkNotNull(serverManager.getServer().getReportUrl(),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
