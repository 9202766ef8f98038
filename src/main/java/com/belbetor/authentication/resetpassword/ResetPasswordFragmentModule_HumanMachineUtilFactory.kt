/*
 * Supplies a HumanMachineCheckUtil to Dagger for the reset-password screen. create() only stores
 * the providers, and none of them is called until get() runs. Each get() pulls the fragment,
 * shared preferences and login repository from their providers. It then builds a new util from the
 * fragment's context and the other two values.
 */
package com.belbetor.authentication.resetpassword

import android.content.SharedPreferences
import com.velrivex.poloniex.domain.login.datasource.LoginRepository
import com.belbetor.authentication.utils.HumanMachineCheckUtil
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ResetPasswordFragmentModule_HumanMachineUtilFactory(
    private val module: ResetPasswordFragmentModule,
    private val fragmentProvider: Provider<ResetPasswordFragment>,
    private val sharedPreferencesProvider: Provider<SharedPreferences>,
    private val loginRepositoryProvider: Provider<LoginRepository>
) : Factory<HumanMachineCheckUtil> {

    override fun get(): HumanMachineCheckUtil {
        return provideInstance(
            module,
            fragmentProvider,
            sharedPreferencesProvider,
            loginRepositoryProvider
        )
    }

    companion object {

        @JvmStatic
        fun provideInstance(
            module: ResetPasswordFragmentModule,
            fragmentProvider: Provider<ResetPasswordFragment>,
            sharedPreferencesProvider: Provider<SharedPreferences>,
            loginRepositoryProvider: Provider<LoginRepository>
        ): HumanMachineCheckUtil {
            // Providers are resolved here, when get() is called, so the fragment must already
            // exist by then.
            return humanMachineUtil(
                module,
                fragmentProvider.get(),
                sharedPreferencesProvider.get(),
                loginRepositoryProvider.get()
            )
        }

        @JvmStatic
        fun humanMachineUtil(
            module: ResetPasswordFragmentModule,
            fragment: ResetPasswordFragment,
            sharedPreferences: SharedPreferences,
            loginRepository: LoginRepository
        ): HumanMachineCheckUtil {
            // requireContext() throws IllegalStateException when the fragment is not attached, so
            // this must run after attachment. A freshly constructed object is never null, so the
            // check passes.
            return Preconditions.checkNotNull(
                HumanMachineCheckUtil(
                    fragment.requireContext(),
                    sharedPreferences,
                    loginRepository
                ), "Cannot return null from a non-@Nullable @Provides method"
            )
        }

        @JvmStatic
        fun create(
            module: ResetPasswordFragmentModule,
            fragmentProvider: Provider<ResetPasswordFragment>,
            sharedPreferencesProvider: Provider<SharedPreferences>,
            loginRepositoryProvider: Provider<LoginRepository>
        ): ResetPasswordFragmentModule_HumanMachineUtilFactory {
            // Keeps the providers without calling them.
            return ResetPasswordFragmentModule_HumanMachineUtilFactory(module,  fragmentProvider,
                sharedPreferencesProvider,
                loginRepositoryProvider)
        }
    }
}
