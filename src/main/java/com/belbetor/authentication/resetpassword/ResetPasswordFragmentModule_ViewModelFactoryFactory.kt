/*
 * Supplies the ViewModelProvider.Factory for the reset-password screen through Dagger. create()
 * only stores the providers. Each get() resolves the fragment, the country-code manager, the
 * reset-password manager and the human-machine check util. It then wraps them, together with the
 * host activity's Application, in a new ResetPasswordViewModelFactory.
 */
package com.belbetor.authentication.resetpassword

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.countrycode.CountryCodeManager
import com.velrivex.poloniex.domain.resetpassword.ResetPasswordManager
import com.belbetor.authentication.utils.HumanMachineCheckUtil
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ResetPasswordFragmentModule_ViewModelFactoryFactory(
    private val module: ResetPasswordFragmentModule,
    private val fragmentProvider: Provider<ResetPasswordFragment>,
    private val countryCodeManagerProvider: Provider<CountryCodeManager>,
    private val resetPasswordManagerProvider: Provider<ResetPasswordManager>,
    private val humanMachineCheckUtilProvider: Provider<HumanMachineCheckUtil>
) : Factory<ViewModelProvider.Factory> {

    override fun get(): ViewModelProvider.Factory {
        // Delegates to the static path, so the same construction can also be called without an
        // instance.
        return provideInstance(
            module,
            fragmentProvider,
            countryCodeManagerProvider,
            resetPasswordManagerProvider,
            humanMachineCheckUtilProvider
        )
    }

    companion object {

        @JvmStatic
        fun provideInstance(
            module: ResetPasswordFragmentModule,
            fragmentProvider: Provider<ResetPasswordFragment>,
            countryCodeManagerProvider: Provider<CountryCodeManager>,
            resetPasswordManagerProvider: Provider<ResetPasswordManager>,
            humanMachineCheckUtilProvider: Provider<HumanMachineCheckUtil>
        ): ViewModelProvider.Factory {
            // All four providers are resolved before anything is built, so a provider that throws
            // stops construction before any factory exists.
            return viewModelFactory(
                module,
                fragmentProvider.get(),
                countryCodeManagerProvider.get(), resetPasswordManagerProvider.get(),
                humanMachineCheckUtilProvider.get()
            )
        }

        @JvmStatic
        fun viewModelFactory(
            module: ResetPasswordFragmentModule,
            fragment: ResetPasswordFragment,
            countryCodeManager: CountryCodeManager,
            resetPasswordManager: ResetPasswordManager,
            humanMachineCheckUtil: HumanMachineCheckUtil
        ): ViewModelProvider.Factory {
            // requireActivity() throws IllegalStateException when the fragment is not attached to
            // an activity, so get() must run after attachment. The Application handed to the view
            // model factory is taken from that activity.
            return Preconditions.checkNotNull(
                ResetPasswordViewModelFactory(
                    fragment.requireActivity().application,
                    countryCodeManager, resetPasswordManager, humanMachineCheckUtil
                ),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }

        @JvmStatic
        fun create(
            module: ResetPasswordFragmentModule,
            fragmentProvider: Provider<ResetPasswordFragment>,
            countryCodeManagerProvider: Provider<CountryCodeManager>,
            resetPasswordManagerProvider: Provider<ResetPasswordManager>,
            humanMachineCheckUtilProvider: Provider<HumanMachineCheckUtil>
        ): ResetPasswordFragmentModule_ViewModelFactoryFactory {
            // No provider is called here, and resolution waits until get().
            return ResetPasswordFragmentModule_ViewModelFactoryFactory(
                module,
                fragmentProvider,
                countryCodeManagerProvider,
                resetPasswordManagerProvider,
                humanMachineCheckUtilProvider
            )
        }
    }
}
