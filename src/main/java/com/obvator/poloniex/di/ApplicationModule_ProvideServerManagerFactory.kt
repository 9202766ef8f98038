/*
 * Creates ServerManager from the injected SharedPreferences. get() resolves SharedPreferences from
 * its provider, and provideInstance passes it to provideServerManager. That method calls the
 * ServerManager constructor directly instead of a module method. Each call to get() therefore
 * builds a new ServerManager over the preferences the provider returns.
 */
package com.obvator.poloniex.di

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.server.ServerManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class ApplicationModule_ProvideServerManagerFactory(
  private val module: ApplicationModule,
  private val sharedPrefsProvider: Provider<SharedPreferences>,
) : Factory<ServerManager> {
  /**
   * There is no caching here, so two injections served straight from this factory receive two
   * separate ServerManager objects.
   */
  override fun get(): ServerManager = provideInstance(module, sharedPrefsProvider)

  public companion object {
    @JvmStatic
    public fun create(module: ApplicationModule, sharedPrefsProvider: Provider<SharedPreferences>):
        ApplicationModule_ProvideServerManagerFactory =
        ApplicationModule_ProvideServerManagerFactory(module, sharedPrefsProvider)

    @JvmStatic
    public fun provideInstance(module: ApplicationModule, sharedPrefsProvider: Provider<SharedPreferences>):
        ServerManager = provideServerManager(module, sharedPrefsProvider.get())

    @JvmStatic
    public fun provideServerManager(module: ApplicationModule, sharedPrefs: SharedPreferences):
        ServerManager =
        Preconditions.checkNotNull(ServerManager(sharedPrefs),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
