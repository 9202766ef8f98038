/*
 * Implements Dagger's Factory for the module's view-model factory binding. get resolves all four
 * Providers and passes their values through provideInstance to viewModelFactory, which builds an
 * AuthenticationViewModelFactory and checks the result with Preconditions.checkNotNull.
 */
package com.belbetor.authentication

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.countrycode.CountryCodeManager
import com.velrivex.poloniex.domain.login.LoginManager
import com.velrivex.poloniex.domain.signup.SignupManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * The providers are kept unresolved; nothing is fetched until get is called.
 */
class AuthenticationActivityModule_ViewModelFactoryFactory(
  private val module: AuthenticationActivityModule,
  private val activityProvider: Provider<AuthenticationActivity>,
  private val loginManagerProvider: Provider<LoginManager>,
  private val signupManagerProvider: Provider<SignupManager>,
  private val countryCodeManagerProvider: Provider<CountryCodeManager>
) : Factory<ViewModelProvider.Factory> {
  /**
   * Nothing is cached here: each call fetches the activity and the three managers from their
   * providers again and returns a new factory.
   */
  override fun get(): ViewModelProvider.Factory = provideInstance(module, activityProvider,
      loginManagerProvider, signupManagerProvider, countryCodeManagerProvider)

  companion object {
    // create only wraps the module and providers and resolves none of them.
    @JvmStatic
    fun create(
      module: AuthenticationActivityModule,
      activityProvider: Provider<AuthenticationActivity>,
      loginManagerProvider: Provider<LoginManager>,
      signupManagerProvider: Provider<SignupManager>,
      countryCodeManagerProvider: Provider<CountryCodeManager>
    ): AuthenticationActivityModule_ViewModelFactoryFactory =
        AuthenticationActivityModule_ViewModelFactoryFactory(module, activityProvider,
        loginManagerProvider, signupManagerProvider, countryCodeManagerProvider)

    // Resolves the providers in a fixed order (activity, login, signup, country code) before
    // building the factory.
    @JvmStatic
    fun provideInstance(
      module: AuthenticationActivityModule,
      activityProvider: Provider<AuthenticationActivity>,
      loginManagerProvider: Provider<LoginManager>,
      signupManagerProvider: Provider<SignupManager>,
      countryCodeManagerProvider: Provider<CountryCodeManager>
    ): ViewModelProvider.Factory =
        viewModelFactory(module, activityProvider.get(), loginManagerProvider.get(),
        signupManagerProvider.get(), countryCodeManagerProvider.get())

    // The module holds no state; the factory is built here from the activity's application.
    @JvmStatic
    fun viewModelFactory(
      instance: AuthenticationActivityModule,
      activity: AuthenticationActivity,
      loginManager: LoginManager,
      signupManager: SignupManager,
      countryCodeManager: CountryCodeManager
    ): ViewModelProvider.Factory =
        Preconditions.checkNotNull(AuthenticationViewModelFactory(activity.application, loginManager,
        signupManager, countryCodeManager), "Cannot return null from a non-@Nullable @Provides method")
  }
}
