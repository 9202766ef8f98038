/*
 * Dagger factory that builds a HumanMachineCheckUtil from the fragment's context, shared
 * preferences and the login repository. create only stores the providers, and nothing is resolved
 * until get is called. get then resolves each provider and passes the values through
 * provideInstance to humanMachineUtil, which constructs the object and checks that it is not null.
 */
package com.belbetor.authentication.thirdparty

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.login.datasource.LoginRepository
import com.belbetor.authentication.utils.HumanMachineCheckUtil
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ThirdBindFragmentModule_HumanMachineUtilFactory(
    private val module: ThirdBindFragmentModule,
    private val fragmentProvider: Provider<ThirdBindFragment>,
    private val sharedPreferencesProvider: Provider<SharedPreferences>,
    private val loginRepositoryProvider: Provider<LoginRepository>
) : Factory<HumanMachineCheckUtil> {
  /**
   * Builds a new instance on every call, with nothing cached in this class.
   */
  override fun get(): HumanMachineCheckUtil =
      provideInstance(module, fragmentProvider, sharedPreferencesProvider, loginRepositoryProvider)

  companion object {
    @JvmStatic
    fun create(
      module: ThirdBindFragmentModule,
      fragmentProvider: Provider<ThirdBindFragment>,
      sharedPreferencesProvider: Provider<SharedPreferences>,
      loginRepositoryProvider: Provider<LoginRepository>
    ): ThirdBindFragmentModule_HumanMachineUtilFactory =
        ThirdBindFragmentModule_HumanMachineUtilFactory(
            module, fragmentProvider, sharedPreferencesProvider, loginRepositoryProvider)

    // Providers are resolved in parameter order, first the fragment, then the preferences, then
    // the repository, before anything is constructed.
    @JvmStatic
    fun provideInstance(
      module: ThirdBindFragmentModule,
      fragmentProvider: Provider<ThirdBindFragment>,
      sharedPreferencesProvider: Provider<SharedPreferences>,
      loginRepositoryProvider: Provider<LoginRepository>
    ): HumanMachineCheckUtil = humanMachineUtil(module, fragmentProvider.get(),
        sharedPreferencesProvider.get(), loginRepositoryProvider.get())

    // Builds from fragment.requireContext, so a fragment that is not attached makes this throw
    // IllegalStateException.
    @JvmStatic
    fun humanMachineUtil(
      instance: ThirdBindFragmentModule,
      fragment: ThirdBindFragment,
      sharedPreferences: SharedPreferences,
      loginRepository: LoginRepository
    ): HumanMachineCheckUtil = Preconditions.checkNotNull(HumanMachineCheckUtil(fragment.requireContext(),
        sharedPreferences, loginRepository),
      "Cannot return null from a non-@Nullable @Provides method")
  }
}
