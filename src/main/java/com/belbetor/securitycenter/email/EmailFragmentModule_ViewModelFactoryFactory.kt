/*
 * Dagger factory that supplies the ViewModelProvider.Factory for EmailFragment. get() and
 * provideInstance resolve the fragment and the SecurityCenterManager from their providers on each
 * call. They then pass both to viewModelFactory, which builds an EmailViewModelFactory around the
 * fragment's Application.
 */
package com.belbetor.securitycenter.email

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class EmailFragmentModule_ViewModelFactoryFactory(
    private val module: EmailFragmentModule,
    private val fragmentProvider: Provider<EmailFragment>,
    private val securityCenterManagerProvider: Provider<SecurityCenterManager>
) : Factory<ViewModelProvider.Factory> {

    /**
     * Each call builds a new factory, and nothing is cached here.
     */
    override fun get(): ViewModelProvider.Factory {
        return provideInstance(module, fragmentProvider, securityCenterManagerProvider)
    }

    companion object {
        @JvmStatic
        fun create(
            module: EmailFragmentModule,
            fragmentProvider: Provider<EmailFragment>,
            securityCenterManagerProvider: Provider<SecurityCenterManager>
        ): EmailFragmentModule_ViewModelFactoryFactory {
            return EmailFragmentModule_ViewModelFactoryFactory(module, fragmentProvider, securityCenterManagerProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: EmailFragmentModule,
            fragmentProvider: Provider<EmailFragment>,
            securityCenterManagerProvider: Provider<SecurityCenterManager>
        ): ViewModelProvider.Factory {
            // Both providers are resolved here, at call time, and not when the factory is created.
            return viewModelFactory(module, fragmentProvider.get(), securityCenterManagerProvider.get())
        }

        @JvmStatic
        fun viewModelFactory(
            instance: EmailFragmentModule,
            fragment: EmailFragment,
            securityCenterManager: SecurityCenterManager
        ): ViewModelProvider.Factory {
            // requireActivity throws IllegalStateException while the fragment has no activity, so
            // this must run after attachment.
            val application = fragment.requireActivity().application
            // A Kotlin constructor result is never null, so this check always passes the factory
            // through.
            return Preconditions.checkNotNull(
                EmailViewModelFactory(application, securityCenterManager),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
