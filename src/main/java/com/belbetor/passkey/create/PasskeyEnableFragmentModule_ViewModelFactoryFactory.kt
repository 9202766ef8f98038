/*
 * Dagger Factory that yields the fragment's ViewModelProvider.Factory. get resolves each Provider,
 * hands the instances to the module's viewModelFactory method and rejects a null result. The
 * static helpers let callers build this factory, or run the whole chain, without holding an
 * instance.
 */
package com.belbetor.passkey.create

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.login.LoginManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class PasskeyEnableFragmentModule_ViewModelFactoryFactory(
    private val module: PasskeyEnableFragmentModule,
    private val passkeyEnableFragmentProvider: Provider<PasskeyEnableFragment>,
    private val loginManagerProvider: Provider<LoginManager>,
    private val securityCenterManagerProvider: Provider<SecurityCenterManager>
) : Factory<ViewModelProvider.Factory> {

    /**
     * Each call resolves the providers again, so every call produces a new factory rather than a
     * cached one.
     */
    override fun get(): ViewModelProvider.Factory {
        return provideInstance(module, passkeyEnableFragmentProvider, loginManagerProvider, securityCenterManagerProvider)
    }

    companion object {
        /**
         * create only wraps the providers; nothing is resolved until get is called.
         */
        @JvmStatic
        fun create(
            module: PasskeyEnableFragmentModule,
            passkeyEnableFragmentProvider: Provider<PasskeyEnableFragment>,
            loginManagerProvider: Provider<LoginManager>,
            securityCenterManagerProvider: Provider<SecurityCenterManager>
        ): PasskeyEnableFragmentModule_ViewModelFactoryFactory {
            return PasskeyEnableFragmentModule_ViewModelFactoryFactory(module, passkeyEnableFragmentProvider, loginManagerProvider, securityCenterManagerProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: PasskeyEnableFragmentModule,
            passkeyEnableFragmentProvider: Provider<PasskeyEnableFragment>,
            loginManagerProvider: Provider<LoginManager>,
            securityCenterManagerProvider: Provider<SecurityCenterManager>
        ): ViewModelProvider.Factory {
            // Providers are resolved in parameter order: fragment, then login manager, then
            // security center manager.
            return viewModelFactory(module, passkeyEnableFragmentProvider.get(), loginManagerProvider.get(), securityCenterManagerProvider.get())
        }

        @JvmStatic
        fun viewModelFactory(
            instance: PasskeyEnableFragmentModule,
            passkeyEnableFragment: PasskeyEnableFragment,
            loginManager: LoginManager,
            securityCenterManager: SecurityCenterManager
        ): ViewModelProvider.Factory {
            // checkNotNull throws a NullPointerException with this message if the module returns
            // null; otherwise the module's value is returned as is.
            return Preconditions.checkNotNull(instance.viewModelFactory(passkeyEnableFragment, loginManager, securityCenterManager), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
