/*
 * Adapts the module's provider method to Dagger's Factory contract. An instance holds the module
 * and two Providers, and get() resolves both through provideInstance before reaching the static
 * viewModelFactory builder. The companion's create and provideInstance let callers use it without
 * an instance. All paths end in the same builder, which reads the fragment's arguments.
 */
package com.belbetor.passkey.login

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.login.LoginManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class PasskeyLoginFragmentModule_ViewModelFactoryFactory(
    private val module: PasskeyLoginFragmentModule,
    private val fragmentProvider: Provider<PasskeyLoginFragment>,
    private val loginManagerProvider: Provider<LoginManager>,
) : Factory<ViewModelProvider.Factory> {
    /**
     * Nothing is cached here: every call fetches the fragment and login manager again and builds a
     * new factory.
     */
    override fun get(): ViewModelProvider.Factory {
        return provideInstance(module, fragmentProvider, loginManagerProvider)
    }

    companion object {
        @JvmStatic
        fun create(
            module: PasskeyLoginFragmentModule,
            fragmentProvider: Provider<PasskeyLoginFragment>,
            loginManagerProvider: Provider<LoginManager>
        ): PasskeyLoginFragmentModule_ViewModelFactoryFactory {
            return PasskeyLoginFragmentModule_ViewModelFactoryFactory(module, fragmentProvider, loginManagerProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: PasskeyLoginFragmentModule,
            fragmentProvider: Provider<PasskeyLoginFragment>,
            loginManagerProvider: Provider<LoginManager>
        ): ViewModelProvider.Factory {
            return viewModelFactory(module, fragmentProvider.get(), loginManagerProvider.get())
        }

        // Builds the view model factory from the fragment's arguments; missing values become empty strings.
        @JvmStatic
        fun viewModelFactory(
            module: PasskeyLoginFragmentModule,
            fragment: PasskeyLoginFragment,
            loginManager: LoginManager,
        ): ViewModelProvider.Factory {
            // requireActivity() throws IllegalStateException if the fragment is not attached, so
            // this must run after attachment. Each key is read separately, so a bundle missing
            // only ARG_MOBILE_CODE passes three stored values and one empty string.
            return Preconditions.checkNotNull(
                PasskeyLoginViewModelFactory(fragment.requireActivity().application,
                    loginManager,
                    fragment.arguments?.getString("ARG_AUTH_TOKEN") ?: "",
                    fragment.arguments?.getString("ARG_USER_INFO") ?: "",
                    fragment.arguments?.getString("ARG_COUNTRY_CODE") ?: "",
                    fragment.arguments?.getString("ARG_MOBILE_CODE") ?: ""
                ),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
