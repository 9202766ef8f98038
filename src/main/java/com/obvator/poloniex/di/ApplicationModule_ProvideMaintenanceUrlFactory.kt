/*
 * Provides the static URL of the selected server as an injectable string. get() fetches
 * ServerManager through the provider, and provideInstance forwards it to provideMaintenanceUrl,
 * which reads getServer().getStaticUrl() and rejects null. The value is read again on each get(),
 * and nothing beyond the two constructor arguments is kept.
 */
package com.obvator.poloniex.di

import com.velrivex.poloniex.domain.server.ServerManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class ApplicationModule_ProvideMaintenanceUrlFactory(
  private val module: ApplicationModule,
  private val serverManagerProvider: Provider<ServerManager>,
) : Factory<String> {
  override fun get(): String = provideInstance(module, serverManagerProvider)

  public companion object {
    @JvmStatic
    public fun create(module: ApplicationModule, serverManagerProvider: Provider<ServerManager>):
        ApplicationModule_ProvideMaintenanceUrlFactory =
        ApplicationModule_ProvideMaintenanceUrlFactory(module, serverManagerProvider)

    @JvmStatic
    public fun provideInstance(module: ApplicationModule, serverManagerProvider: Provider<ServerManager>):
        String = provideMaintenanceUrl(module, serverManagerProvider.get())

    // If getStaticUrl() returns null, checkNotNull throws a NullPointerException with the given
    // message instead of injecting null.
    @JvmStatic
    public fun provideMaintenanceUrl(module: ApplicationModule, serverManager: ServerManager):
        String = Preconditions.checkNotNull(serverManager.getServer().getStaticUrl(),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
