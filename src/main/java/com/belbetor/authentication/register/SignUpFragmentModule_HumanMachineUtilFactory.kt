/*
 * Dagger Factory for HumanMachineCheckUtil. get resolves the fragment, shared preferences and
 * login repository providers and builds a new helper on every call; nothing is cached.
 */
package com.belbetor.authentication.register

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.login.datasource.LoginRepository
import com.belbetor.authentication.utils.HumanMachineCheckUtil
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class SignUpFragmentModule_HumanMachineUtilFactory(
  private val module: SignUpFragmentModule,
  private val fragmentProvider: Provider<SignUpFragment>,
  private val sharedPreferencesProvider: Provider<SharedPreferences>,
  private val loginRepositoryProvider: Provider<LoginRepository>,
) : Factory<HumanMachineCheckUtil> {
  override fun `get`(): HumanMachineCheckUtil = provideInstance(module, fragmentProvider,
      sharedPreferencesProvider, loginRepositoryProvider)

  public companion object {
    // Only stores the providers; none of them is resolved until get is called.
    @JvmStatic
    public fun create(
      module: SignUpFragmentModule,
      fragmentProvider: Provider<SignUpFragment>,
      sharedPreferencesProvider: Provider<SharedPreferences>,
      loginRepositoryProvider: Provider<LoginRepository>,
    ): SignUpFragmentModule_HumanMachineUtilFactory =
        SignUpFragmentModule_HumanMachineUtilFactory(module, fragmentProvider,
            sharedPreferencesProvider, loginRepositoryProvider)

    // Calls each provider's get in fragment, preferences, repository order, then builds the helper
    // from the results.
    @JvmStatic
    public fun provideInstance(
      module: SignUpFragmentModule,
      fragmentProvider: Provider<SignUpFragment>,
      sharedPreferencesProvider: Provider<SharedPreferences>,
      loginRepositoryProvider: Provider<LoginRepository>,
    ): HumanMachineCheckUtil = humanMachineUtil(module, fragmentProvider.get(),
        sharedPreferencesProvider.get(), loginRepositoryProvider.get())

    // Builds HumanMachineCheckUtil here from the same arguments as
    // SignUpFragmentModule.humanMachineUtil without calling the module instance, so edits to that
    // method's body do not change what this returns. checkNotNull throws NullPointerException with
    // the given message if the value is null.
    @JvmStatic
    public fun humanMachineUtil(
      instance: SignUpFragmentModule,
      fragment: SignUpFragment,
      sharedPreferences: SharedPreferences,
      loginRepository: LoginRepository,
    ): HumanMachineCheckUtil =
        Preconditions.checkNotNull(HumanMachineCheckUtil(fragment.requireContext(),
            sharedPreferences, loginRepository),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
