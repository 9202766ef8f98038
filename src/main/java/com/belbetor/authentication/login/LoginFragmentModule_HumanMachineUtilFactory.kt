/*
 * Turns LoginFragmentModule's human check provider into a Factory. Its get resolves the fragment,
 * preferences and repository providers and builds a fresh HumanMachineCheckUtil on each call.
 * create only stores the providers, and nothing is read until get runs.
 */
package com.belbetor.authentication.login

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.login.datasource.LoginRepository
import com.belbetor.authentication.utils.HumanMachineCheckUtil
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class LoginFragmentModule_HumanMachineUtilFactory(
  private val module: LoginFragmentModule,
  private val fragmentProvider: Provider<LoginFragment>,
  private val sharedPreferencesProvider: Provider<SharedPreferences>,
  private val loginRepositoryProvider: Provider<LoginRepository>
) : Factory<HumanMachineCheckUtil> {
  public override fun `get`(): HumanMachineCheckUtil =
      provideInstance(module, fragmentProvider, sharedPreferencesProvider, loginRepositoryProvider)

  public companion object {
    @JvmStatic
    public fun create(
      module: LoginFragmentModule,
      fragmentProvider: Provider<LoginFragment>,
      sharedPreferencesProvider: Provider<SharedPreferences>,
      loginRepositoryProvider: Provider<LoginRepository>
    ): LoginFragmentModule_HumanMachineUtilFactory =
        LoginFragmentModule_HumanMachineUtilFactory(module, fragmentProvider,
        sharedPreferencesProvider, loginRepositoryProvider)

    // Calls get on each provider in parameter order, so any provider that creates objects does so
    // once per call here.
    @JvmStatic
    public fun provideInstance(
      module: LoginFragmentModule,
      fragmentProvider: Provider<LoginFragment>,
      sharedPreferencesProvider: Provider<SharedPreferences>,
      loginRepositoryProvider: Provider<LoginRepository>
    ): HumanMachineCheckUtil = humanMachineUtil(module, fragmentProvider.get(),
        sharedPreferencesProvider.get(), loginRepositoryProvider.get())

    // Builds the util the same way as LoginFragmentModule.humanMachineUtil without calling it, so
    // a change there must be made here too. requireContext throws if the fragment is detached.
    @JvmStatic
    public fun humanMachineUtil(
      instance: LoginFragmentModule,
      fragment: LoginFragment,
      sharedPreferences: SharedPreferences,
      loginRepository: LoginRepository
    ): HumanMachineCheckUtil =
        Preconditions.checkNotNull(HumanMachineCheckUtil(fragment.requireContext(),
        sharedPreferences, loginRepository),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
