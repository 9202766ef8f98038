/*
 * Dagger factory for the view-model factory of the third-party bind screen. create stores the
 * fragment, login, country code, security centre and human-check providers without resolving them.
 * get resolves them all through provideInstance. viewModelFactory then wraps the values in a
 * ThirdBindViewModelFactory tied to the activity's Application and checks that the result is not
 * null.
 */
package com.belbetor.authentication.thirdparty

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.countrycode.CountryCodeManager
import com.velrivex.poloniex.domain.login.LoginManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.belbetor.authentication.utils.HumanMachineCheckUtil
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ThirdBindFragmentModule_ViewModelFactoryFactory(
    private val module: ThirdBindFragmentModule,
    private val fragmentProvider: Provider<ThirdBindFragment>,
    private val loginManagerProvider: Provider<LoginManager>,
    private val countryCodeManagerProvider: Provider<CountryCodeManager>,
    private val securityCenterManagerProvider: Provider<SecurityCenterManager>,
    private val humanMachineCheckUtilProvider: Provider<HumanMachineCheckUtil>
) : Factory<ViewModelProvider.Factory> {
  /**
   * Each call resolves all five providers again and returns a new factory object.
   */
  override fun get(): ViewModelProvider.Factory = provideInstance(module, fragmentProvider,
      loginManagerProvider, countryCodeManagerProvider, securityCenterManagerProvider,
      humanMachineCheckUtilProvider)

  companion object {
    // Only stores the providers, and none of them is resolved until get is called.
    @JvmStatic
    fun create(
      module: ThirdBindFragmentModule,
      fragmentProvider: Provider<ThirdBindFragment>,
      loginManagerProvider: Provider<LoginManager>,
      countryCodeManagerProvider: Provider<CountryCodeManager>,
      securityCenterManagerProvider: Provider<SecurityCenterManager>,
      humanMachineCheckUtilProvider: Provider<HumanMachineCheckUtil>
    ): ThirdBindFragmentModule_ViewModelFactoryFactory =
        ThirdBindFragmentModule_ViewModelFactoryFactory(module, fragmentProvider,
            loginManagerProvider, countryCodeManagerProvider, securityCenterManagerProvider,
            humanMachineCheckUtilProvider)

    // Resolves the providers in parameter order, so the human-check util is obtained last, after
    // the fragment and the three managers.
    @JvmStatic
    fun provideInstance(
      module: ThirdBindFragmentModule,
      fragmentProvider: Provider<ThirdBindFragment>,
      loginManagerProvider: Provider<LoginManager>,
      countryCodeManagerProvider: Provider<CountryCodeManager>,
      securityCenterManagerProvider: Provider<SecurityCenterManager>,
      humanMachineCheckUtilProvider: Provider<HumanMachineCheckUtil>
    ): ViewModelProvider.Factory = viewModelFactory(module, fragmentProvider.get(),
        loginManagerProvider.get(), countryCodeManagerProvider.get(),
        securityCenterManagerProvider.get(), humanMachineCheckUtilProvider.get())

    // Reads the Application through requireActivity, so the fragment must be attached to an
    // activity or this throws IllegalStateException. The factory keeps the Application and does
    // not hold on to the activity.
    @JvmStatic
    fun viewModelFactory(
      instance: ThirdBindFragmentModule,
      fragment: ThirdBindFragment,
      loginManager: LoginManager,
      countryCodeManager: CountryCodeManager,
      securityCenterManager: SecurityCenterManager,
      humanMachineCheckUtil: HumanMachineCheckUtil
    ): ViewModelProvider.Factory = Preconditions.checkNotNull(ThirdBindViewModelFactory(
        fragment.requireActivity().application, loginManager,
        countryCodeManager, securityCenterManager, humanMachineCheckUtil),
      "Cannot return null from a non-@Nullable @Provides method")
  }
}
