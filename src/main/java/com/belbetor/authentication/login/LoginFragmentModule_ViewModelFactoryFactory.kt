/*
 * Wraps LoginFragmentModule's view model factory provider as a Factory. create stores ten
 * providers, and get passes them to provideInstance, which resolves each one and hands the values
 * to viewModelFactory. That method repeats the module's own construction: it derives the
 * reset-password URL and the login arguments from the fragment, then builds a
 * LoginViewModelFactory. Every get therefore builds a new LoginViewModelFactory from freshly
 * resolved dependencies.
 */
package com.belbetor.authentication.login

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.cms.CmsManager
import com.velrivex.poloniex.domain.countrycode.CountryCodeManager
import com.velrivex.poloniex.domain.login.LoginManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.belbetor.authentication.utils.HumanMachineCheckUtil
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Holds providers rather than values, so no dependency is looked up until get runs.
 */
class LoginFragmentModule_ViewModelFactoryFactory(
  private val module: LoginFragmentModule,
  private val fragmentProvider: Provider<LoginFragment>,
  private val loginManagerProvider: Provider<LoginManager>,
  private val apiBaseUrlProvider: Provider<String>,
  private val countryCodeManagerProvider: Provider<CountryCodeManager>,
  private val securityCenterManagerProvider: Provider<SecurityCenterManager>,
  private val sessionManagerProvider: Provider<SessionManager>,
  private val humanMachineCheckUtilProvider: Provider<HumanMachineCheckUtil>,
  private val cmsManagerProvider: Provider<CmsManager>,
  private val repositoryProvider: Provider<NewTradeSystemRepository>
) : Factory<ViewModelProvider.Factory> {
  public override fun `get`(): ViewModelProvider.Factory = provideInstance(module, fragmentProvider,
      loginManagerProvider, apiBaseUrlProvider, countryCodeManagerProvider,
      securityCenterManagerProvider, sessionManagerProvider, humanMachineCheckUtilProvider,
      cmsManagerProvider, repositoryProvider)

  public companion object {
    @JvmStatic
    public fun create(
      module: LoginFragmentModule,
      fragmentProvider: Provider<LoginFragment>,
      loginManagerProvider: Provider<LoginManager>,
      apiBaseUrlProvider: Provider<String>,
      countryCodeManagerProvider: Provider<CountryCodeManager>,
      securityCenterManagerProvider: Provider<SecurityCenterManager>,
      sessionManagerProvider: Provider<SessionManager>,
      humanMachineCheckUtilProvider: Provider<HumanMachineCheckUtil>,
      cmsManagerProvider: Provider<CmsManager>,
      repositoryProvider: Provider<NewTradeSystemRepository>
    ): LoginFragmentModule_ViewModelFactoryFactory =
        LoginFragmentModule_ViewModelFactoryFactory(module, fragmentProvider,
        loginManagerProvider, apiBaseUrlProvider, countryCodeManagerProvider,
        securityCenterManagerProvider, sessionManagerProvider, humanMachineCheckUtilProvider,
        cmsManagerProvider, repositoryProvider)

    // Resolves every provider in parameter order before any construction, so a failing provider
    // stops the call before the fragment is read.
    @JvmStatic
    public fun provideInstance(
      module: LoginFragmentModule,
      fragmentProvider: Provider<LoginFragment>,
      loginManagerProvider: Provider<LoginManager>,
      apiBaseUrlProvider: Provider<String>,
      countryCodeManagerProvider: Provider<CountryCodeManager>,
      securityCenterManagerProvider: Provider<SecurityCenterManager>,
      sessionManagerProvider: Provider<SessionManager>,
      humanMachineCheckUtilProvider: Provider<HumanMachineCheckUtil>,
      cmsManagerProvider: Provider<CmsManager>,
      repositoryProvider: Provider<NewTradeSystemRepository>
    ): ViewModelProvider.Factory =
        viewModelFactory(module, fragmentProvider.get(), loginManagerProvider.get(),
        apiBaseUrlProvider.get(), countryCodeManagerProvider.get(),
        securityCenterManagerProvider.get(), sessionManagerProvider.get(),
        humanMachineCheckUtilProvider.get(), cmsManagerProvider.get(), repositoryProvider.get())

    // The body mirrors LoginFragmentModule.viewModelFactory, so any change to how the arguments or
    // the URL are derived must be made in both places.
    @JvmStatic
    public fun viewModelFactory(
      instance: LoginFragmentModule,
      fragment: LoginFragment,
      loginManager: LoginManager,
      apiBaseUrl: String,
      countryCodeManager: CountryCodeManager,
      securityCenterManager: SecurityCenterManager,
      sessionManager: SessionManager,
      humanMachineCheckUtil: HumanMachineCheckUtil,
      cmsManager: CmsManager,
      repository: NewTradeSystemRepository
    ): ViewModelProvider.Factory {
      // requireActivity throws IllegalStateException when the fragment is not attached, so this
      // must run after attachment.
      val application: Application = fragment.requireActivity().application
      // With apiBaseUrl "base", resetPasswordUrl becomes "base/resetPassword"; the only slash
      // added is the one written here.
      val resetPasswordUrl = "$apiBaseUrl/resetPassword"
      // Null arguments fall back to 0 through the elvis operator, and a missing key also reads as
      // 0 from Bundle.getInt.
      val loginWith = fragment.arguments?.getInt("login_with") ?: 0
      // Null when there are no arguments or the key is absent; LoginViewModelFactory accepts it as
      // nullable.
      val loginAccount = fragment.arguments?.getString("login_account")
      // The eleven values go to LoginViewModelFactory in the order its constructor declares, with
      // loginWith and loginAccount placed between the session manager and the human check util.
      return Preconditions.checkNotNull(LoginViewModelFactory(application, loginManager,
          resetPasswordUrl, countryCodeManager, securityCenterManager, sessionManager, loginWith,
          loginAccount, humanMachineCheckUtil, cmsManager, repository),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
