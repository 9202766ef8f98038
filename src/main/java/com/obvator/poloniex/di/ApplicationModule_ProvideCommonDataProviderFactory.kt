/*
 * Supplies an ICommonDataProvider by resolving SharedPreferences and leaving construction to the
 * module's provideCommonDataProvider. create only stores the provider, and provideInstance
 * resolves it on each get() call. checkNotNull turns a null from the module into a
 * NullPointerException with the given message, so consumers never receive null.
 */
package com.obvator.poloniex.di

import android.content.SharedPreferences
import com.belbetor.commonui.ICommonDataProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ApplicationModule_ProvideCommonDataProviderFactory(
    private val module: ApplicationModule,
    private val sharedPreferencesProvider: Provider<SharedPreferences>
) : Factory<ICommonDataProvider> {

  override fun get(): ICommonDataProvider {
    return provideInstance(module, sharedPreferencesProvider)
  }

  companion object {
    @JvmStatic
    fun create(
        module: ApplicationModule, param1: Provider<SharedPreferences>): ApplicationModule_ProvideCommonDataProviderFactory {
      return ApplicationModule_ProvideCommonDataProviderFactory(module, param1)
    }

    @JvmStatic
    fun provideInstance(module: ApplicationModule,
        param1: Provider<SharedPreferences>): ICommonDataProvider {
      // Calling get() on the SharedPreferences provider here delays that lookup until this value
      // is actually requested.
      return provideCommonDataProvider(module, param1.get())
    }

    @JvmStatic
    fun provideCommonDataProvider(instance: ApplicationModule,
        sharedPreferences: SharedPreferences): ICommonDataProvider {
      return Preconditions.checkNotNull(instance.provideCommonDataProvider(sharedPreferences),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
