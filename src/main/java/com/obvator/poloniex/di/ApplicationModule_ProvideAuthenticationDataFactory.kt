/*
 * Supplies an AuthenticationDataProvider by getting a WelcomeManager from its provider and passing
 * it to the module's provideAuthenticationData. create only stores the providers, and the
 * WelcomeManager is fetched each time get() runs through provideInstance. If the module returns
 * null, checkNotNull throws a NullPointerException carrying the given message.
 */
package com.obvator.poloniex.di

import com.velrivex.poloniex.domain.welcome.WelcomeManager
import com.belbetor.authentication.AuthenticationDataProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ApplicationModule_ProvideAuthenticationDataFactory(
    private val module: ApplicationModule,
    private val welcomeManagerProvider: Provider<WelcomeManager>
) : Factory<AuthenticationDataProvider> {

  override fun get(): AuthenticationDataProvider {
    return provideInstance(module, welcomeManagerProvider)
  }

  companion object {
    @JvmStatic
    fun create(module: ApplicationModule, param1: Provider<WelcomeManager>): ApplicationModule_ProvideAuthenticationDataFactory {
      return ApplicationModule_ProvideAuthenticationDataFactory(module, param1)
    }

    @JvmStatic
    fun provideInstance(module: ApplicationModule, param1: Provider<WelcomeManager>): AuthenticationDataProvider {
      return provideAuthenticationData(module, param1.get())
    }

    @JvmStatic
    fun provideAuthenticationData(instance: ApplicationModule, welcomeManager: WelcomeManager): AuthenticationDataProvider {
      // The module chooses the concrete provider, and this method only requires that the result is
      // non-null.
      return Preconditions.checkNotNull(instance.provideAuthenticationData(welcomeManager),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
