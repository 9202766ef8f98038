/*
 * Supplies PoloPreferences built over the injected SharedPreferences. get() resolves
 * SharedPreferences through its provider, and provideInstance passes it to providePoloPreferences.
 * That method calls the module's own providePoloPreferences and rejects a null result. No scoping
 * happens here, so each get() calls into the module again.
 */
package com.obvator.poloniex.di

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.preferences.PoloPreferences
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class ApplicationModule_ProvidePoloPreferencesFactory(
  private val module: ApplicationModule,
  private val sharedPrefsProvider: Provider<SharedPreferences>,
) : Factory<PoloPreferences> {
  override fun get(): PoloPreferences = provideInstance(module, sharedPrefsProvider)

  public companion object {
    @JvmStatic
    public fun create(module: ApplicationModule, sharedPrefsProvider: Provider<SharedPreferences>):
        ApplicationModule_ProvidePoloPreferencesFactory =
        ApplicationModule_ProvidePoloPreferencesFactory(module, sharedPrefsProvider)

    @JvmStatic
    public fun provideInstance(module: ApplicationModule, sharedPrefsProvider: Provider<SharedPreferences>):
        PoloPreferences = providePoloPreferences(module, sharedPrefsProvider.get())

    // A null from module.providePoloPreferences makes checkNotNull throw a NullPointerException
    // with the message below.
    @JvmStatic
    public fun providePoloPreferences(module: ApplicationModule, sharedPrefs: SharedPreferences):
        PoloPreferences =
        Preconditions.checkNotNull(module.providePoloPreferences(sharedPrefs),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
