/*
 * Wraps the module's view model factory provider in a dagger Factory. get passes the module and
 * the three providers to provideInstance, which reads one value from each provider and hands them
 * to the static viewModelFactory. That method builds KycVerifyViewModelFactory the same way the
 * module does and checks that the result is non-null. create only stores its arguments, so no
 * provider is read until get is called.
 */
package com.obvator.poloniex.main.kyc

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.kyc.datasource.KycRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class KycVerifyFragmentModule_ViewModelFactoryFactory(
    private val module: KycVerifyFragmentModule,
    private val fragmentProvider: Provider<KycVerifyFragment>,
    private val kycRepositoryProvider: Provider<KycRepository>,
    private val repositoryProvider: Provider<NewTradeSystemRepository>,
) : Factory<ViewModelProvider.Factory> {

    /**
     * Nothing is cached. Each call reads the providers again and builds a new factory.
     */
    override fun get(): ViewModelProvider.Factory {
        return provideInstance(module, fragmentProvider, kycRepositoryProvider, repositoryProvider)
    }

    companion object {
        @JvmStatic
        fun create(
            module: KycVerifyFragmentModule,
            fragmentProvider: Provider<KycVerifyFragment>,
            kycRepositoryProvider: Provider<KycRepository>,
            repositoryProvider: Provider<NewTradeSystemRepository>,
        ): KycVerifyFragmentModule_ViewModelFactoryFactory {
            return KycVerifyFragmentModule_ViewModelFactoryFactory(module, fragmentProvider, kycRepositoryProvider, repositoryProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: KycVerifyFragmentModule,
            fragmentProvider: Provider<KycVerifyFragment>,
            kycRepositoryProvider: Provider<KycRepository>,
            repositoryProvider: Provider<NewTradeSystemRepository>,
        ): ViewModelProvider.Factory {
            // The providers are read in order: fragment, KYC repository, trade repository. A
            // provider that fails stops the rest.
            return viewModelFactory(module, fragmentProvider.get(), kycRepositoryProvider.get(), repositoryProvider.get())
        }

        @JvmStatic
        fun viewModelFactory(
            instance: KycVerifyFragmentModule,
            fragment: KycVerifyFragment,
            kycRepository: KycRepository,
            repository: NewTradeSystemRepository,
        ): ViewModelProvider.Factory {
            // requireActivity throws here if the fragment is not attached when get runs.
            val application: Application = fragment.requireActivity().application
            // checkNotNull throws with this message on null. Otherwise it returns its argument
            // unchanged.
            return Preconditions.checkNotNull(
                KycVerifyViewModelFactory(application, kycRepository, repository),
                "Cannot return null from a non-@Nullable @Provides method",
            )
        }
    }
}
