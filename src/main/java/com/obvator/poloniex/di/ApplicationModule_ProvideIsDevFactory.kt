/*
 * Answers whether the selected server is the development one. get() resolves ServerManager through
 * its provider and compares getServer().name() with a fixed string. The answer is worked out again
 * on every injection, so it follows any server switch made before that injection.
 */
package com.obvator.poloniex.di

import com.velrivex.poloniex.domain.server.ServerManager
import dagger.internal.Factory
import javax.inject.Provider

public class ApplicationModule_ProvideIsDevFactory(
  private val module: ApplicationModule,
  private val serverManagerProvider: Provider<ServerManager>,
) : Factory<Boolean> {
  override fun get(): Boolean = provideInstance(module, serverManagerProvider)

  public companion object {
    @JvmStatic
    public fun create(module: ApplicationModule, serverManagerProvider: Provider<ServerManager>):
        ApplicationModule_ProvideIsDevFactory = ApplicationModule_ProvideIsDevFactory(module,
        serverManagerProvider)

    @JvmStatic
    public fun provideInstance(module: ApplicationModule, serverManagerProvider: Provider<ServerManager>):
        Boolean = provideIsDev(module, serverManagerProvider.get())

    // Kotlin == is an exact, case-sensitive and null-safe comparison: a server named "Dev" gives
    // true, while "dev" or "DEV" gives false.
    @JvmStatic
    public fun provideIsDev(module: ApplicationModule, serverManager: ServerManager): Boolean =
        serverManager.getServer().name() == "Dev"
  }
}
