/*
 * Dagger factory that supplies the ViewModelProvider.Factory for KycResultExpiredFragment. get
 * goes through provideInstance, which takes the fragment from its Provider and hands it to
 * viewModelFactory. That method builds a KycResultExpiredVMFactory from the fragment's activity
 * Application, so the fragment must be attached when get runs or requireActivity throws. The
 * module argument is passed along but never read.
 */
package com.obvator.poloniex.main.kyc

import androidx.lifecycle.ViewModelProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class KycResultExpiredFragmentModule_ViewModelFactoryFactory(
    private val module: KycResultExpiredFragmentModule,
    private val fragmentProvider: Provider<KycResultExpiredFragment>
) : Factory<ViewModelProvider.Factory> {
    override fun get(): ViewModelProvider.Factory {
        return provideInstance(module, fragmentProvider)
    }

    companion object {
        @JvmStatic
        fun create(
            module: KycResultExpiredFragmentModule,
            provider: Provider<KycResultExpiredFragment>
        ): KycResultExpiredFragmentModule_ViewModelFactoryFactory {
            // Only stores the arguments; the fragment is not resolved until get is called.
            return KycResultExpiredFragmentModule_ViewModelFactoryFactory(module, provider)
        }

        @JvmStatic
        fun provideInstance(
            module: KycResultExpiredFragmentModule,
            provider: Provider<KycResultExpiredFragment>
        ): ViewModelProvider.Factory {
            // The provider is queried on every call, so each get returns a new factory.
            return viewModelFactory(module, provider.get())
        }

        @JvmStatic
        fun viewModelFactory(
            module: KycResultExpiredFragmentModule,
            fragment: KycResultExpiredFragment
        ): ViewModelProvider.Factory {
            // The check wraps a newly constructed object, so it passes each time this code runs.
            return Preconditions.checkNotNull(
                KycResultExpiredVMFactory(fragment.requireActivity().application),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
