/*
 * Supplies HumanMachineCheckUtil instances to Dagger by taking the fragment, preferences and
 * repository from their providers. create only stores the module and providers, and nothing is
 * resolved at that point. Each get call goes through provideInstance to humanMachineCheckUtil and
 * builds a new util, because this factory caches nothing. The static helpers also let a caller
 * build a util from plain values without first creating a factory object.
 */
package com.obvator.poloniex.main.htxauth

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.login.datasource.LoginRepository
import com.belbetor.authentication.utils.HumanMachineCheckUtil
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class HTXBindNewLoginModule_HumanMachineCheckUtilFactory(
  private val module: HTXBindNewLoginModule,
  private val fragmentProvider: Provider<HTXBindNewLoginFragment>,
  private val sharedPreferencesProvider: Provider<SharedPreferences>,
  private val loginRepositoryProvider: Provider<LoginRepository>
) : Factory<HumanMachineCheckUtil> {
  override fun get(): HumanMachineCheckUtil {
    return provideInstance(module, fragmentProvider, sharedPreferencesProvider, loginRepositoryProvider)
  }

  companion object {
    @JvmStatic
    fun create(
      module: HTXBindNewLoginModule,
      fragmentProvider: Provider<HTXBindNewLoginFragment>,
      sharedPreferencesProvider: Provider<SharedPreferences>,
      loginRepositoryProvider: Provider<LoginRepository>
    ): HTXBindNewLoginModule_HumanMachineCheckUtilFactory {
      return HTXBindNewLoginModule_HumanMachineCheckUtilFactory(
        module,
        fragmentProvider,
        sharedPreferencesProvider,
        loginRepositoryProvider
      )
    }

    @JvmStatic
    fun provideInstance(
      module: HTXBindNewLoginModule,
      fragmentProvider: Provider<HTXBindNewLoginFragment>,
      sharedPreferencesProvider: Provider<SharedPreferences>,
      loginRepositoryProvider: Provider<LoginRepository>
    ): HumanMachineCheckUtil {
      // Each provider's get runs here, in parameter order, so a dependency that fails to resolve
      // stops the call before the util is constructed.
      return humanMachineCheckUtil(
        module,
        fragmentProvider.get(),
        sharedPreferencesProvider.get(),
        loginRepositoryProvider.get()
      )
    }

    @JvmStatic
    fun humanMachineCheckUtil(
      instance: HTXBindNewLoginModule,
      fragment: HTXBindNewLoginFragment,
      sharedPreferences: SharedPreferences,
      loginRepository: LoginRepository
    ): HumanMachineCheckUtil {
      // checkNotNull returns its argument unchanged when it is not null, and otherwise throws with
      // this message.
      return Preconditions.checkNotNull(
        HumanMachineCheckUtil(
          fragment.requireContext(),
          sharedPreferences,
          loginRepository
        ),
        "Cannot return null from a non-@Nullable @Provides method"
      )
    }
  }
}
