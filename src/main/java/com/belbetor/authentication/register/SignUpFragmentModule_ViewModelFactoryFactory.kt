/*
 * Lets Dagger obtain the sign-up ViewModelProvider.Factory. create stores the module and the
 * providers, get resolves them through provideInstance, and viewModelFactory builds a new
 * SignUpViewModelFactory from the resolved values. Nothing is cached between calls. The fragment
 * that the provider yields must be attached when get runs, because requireActivity is read while
 * the factory is built.
 */
package com.belbetor.authentication.register

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.countrycode.CountryCodeManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.signup.SignupManager
import com.belbetor.authentication.utils.HumanMachineCheckUtil
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Supplies the ViewModelProvider.Factory for sign-up from eight dependency providers. Parameter
 * order is the same in the constructor, create, provideInstance and viewModelFactory, so a
 * new dependency has to go in the same place in all four.
 */
public class SignUpFragmentModule_ViewModelFactoryFactory(
  private val module: SignUpFragmentModule,
  private val fragmentProvider: Provider<SignUpFragment>,
  private val signupManagerProvider: Provider<SignupManager>,
  private val countryCodeManagerProvider: Provider<CountryCodeManager>,
  private val sharedPreferencesProvider: Provider<SharedPreferences>,
  private val humanMachineCheckUtilProvider: Provider<HumanMachineCheckUtil>,
  private val sessionManagerProvider: Provider<SessionManager>,
  private val customerManagerProvider: Provider<CustomerManager>,
  private val securityCenterManagerProvider: Provider<SecurityCenterManager>,
) : Factory<ViewModelProvider.Factory> {
  /**
   * Each call resolves every provider again and returns a distinct SignUpViewModelFactory, so a
   * caller that wants one shared factory must keep the result itself. Resolution happens inside
   * get, so a failing dependency or a detached fragment throws here and not at create.
   */
  override fun `get`(): ViewModelProvider.Factory = provideInstance(module, fragmentProvider, signupManagerProvider,
      countryCodeManagerProvider, sharedPreferencesProvider, humanMachineCheckUtilProvider,
      sessionManagerProvider, customerManagerProvider, securityCenterManagerProvider)

  public companion object {
    // Stores the providers without calling them, so building this factory cannot fail on a
    // detached fragment or a missing dependency.
    @JvmStatic
    public fun create(
      module: SignUpFragmentModule,
      fragmentProvider: Provider<SignUpFragment>,
      signupManagerProvider: Provider<SignupManager>,
      countryCodeManagerProvider: Provider<CountryCodeManager>,
      sharedPreferencesProvider: Provider<SharedPreferences>,
      humanMachineCheckUtilProvider: Provider<HumanMachineCheckUtil>,
      sessionManagerProvider: Provider<SessionManager>,
      customerManagerProvider: Provider<CustomerManager>,
      securityCenterManagerProvider: Provider<SecurityCenterManager>,
    ): SignUpFragmentModule_ViewModelFactoryFactory = SignUpFragmentModule_ViewModelFactoryFactory(
        module, fragmentProvider, signupManagerProvider, countryCodeManagerProvider,
        sharedPreferencesProvider, humanMachineCheckUtilProvider, sessionManagerProvider,
        customerManagerProvider, securityCenterManagerProvider)

    // Resolves the providers in argument order, fragment first and security centre manager last,
    // then hands the resolved values to viewModelFactory.
    @JvmStatic
    public fun provideInstance(
      module: SignUpFragmentModule,
      fragmentProvider: Provider<SignUpFragment>,
      signupManagerProvider: Provider<SignupManager>,
      countryCodeManagerProvider: Provider<CountryCodeManager>,
      sharedPreferencesProvider: Provider<SharedPreferences>,
      humanMachineCheckUtilProvider: Provider<HumanMachineCheckUtil>,
      sessionManagerProvider: Provider<SessionManager>,
      customerManagerProvider: Provider<CustomerManager>,
      securityCenterManagerProvider: Provider<SecurityCenterManager>,
    ): ViewModelProvider.Factory = viewModelFactory(module, fragmentProvider.get(),
        signupManagerProvider.get(), countryCodeManagerProvider.get(),
        sharedPreferencesProvider.get(), humanMachineCheckUtilProvider.get(),
        sessionManagerProvider.get(), customerManagerProvider.get(),
        securityCenterManagerProvider.get())

    // Ignores instance and builds SignUpViewModelFactory here, in the same argument order as
    // SignUpFragmentModule.viewModelFactory, so edits to that module method's body do not reach
    // this path. Only the application is taken from the fragment; the fragment itself is not
    // passed on. checkNotNull throws NullPointerException with the given message if the result is
    // null.
    @JvmStatic
    public fun viewModelFactory(
      instance: SignUpFragmentModule,
      fragment: SignUpFragment,
      signupManager: SignupManager,
      countryCodeManager: CountryCodeManager,
      sharedPreferences: SharedPreferences,
      humanMachineCheckUtil: HumanMachineCheckUtil,
      sessionManager: SessionManager,
      customerManager: CustomerManager,
      securityCenterManager: SecurityCenterManager,
    ): ViewModelProvider.Factory = Preconditions.checkNotNull(SignUpViewModelFactory(
        fragment.requireActivity().application, signupManager, countryCodeManager, sharedPreferences,
        humanMachineCheckUtil, sessionManager, customerManager, securityCenterManager),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
