/*
 * Supplies a DesignThemeProvider by resolving SharedPreferences and passing it to the module's
 * provideDesignTheme, which chooses the instance. The preferences are fetched on each get()
 * through provideInstance. checkNotNull throws a NullPointerException with the given message if
 * the module returns null.
 */
package com.obvator.poloniex.di

import android.content.SharedPreferences
import com.velrivex.design.DesignThemeProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ApplicationModule_ProvideDesignThemeFactory(
    private val module: ApplicationModule,
    private val sharedPrefsProvider: Provider<SharedPreferences>
) : Factory<DesignThemeProvider> {

  override fun get(): DesignThemeProvider {
    return provideInstance(module, sharedPrefsProvider)
  }

  companion object {
    @JvmStatic
    fun create(module: ApplicationModule,
        param1: Provider<SharedPreferences>): ApplicationModule_ProvideDesignThemeFactory {
      return ApplicationModule_ProvideDesignThemeFactory(module, param1)
    }

    @JvmStatic
    fun provideInstance(module: ApplicationModule,
        param1: Provider<SharedPreferences>): DesignThemeProvider {
      return provideDesignTheme(module, param1.get())
    }

    @JvmStatic
    fun provideDesignTheme(instance: ApplicationModule,
        sharedPreferences: SharedPreferences): DesignThemeProvider {
      // Each call goes back to the module, so whether callers share one theme provider depends on
      // the module or on scoping, not on this factory.
      return Preconditions.checkNotNull(instance.provideDesignTheme(sharedPreferences),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
