/*
 * Adapts WithdrawalSettingsModule's provider method to Dagger's Factory interface: each get()
 * pulls every dependency from its Provider and builds a fresh WithdrawalSettingsVMFactory. The
 * companion holds static entry points, create for wiring the providers once and provideInstance
 * and viewModelFactory for resolving them and building the result, so Java callers can reach them
 * without an instance.
 */
package com.obvator.poloniex.main.withdrawal.settings

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.currency.nts.NTSCurrencyManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Holds providers rather than values so each dependency is resolved at the moment get() runs, not
 * when this factory is built.
 */
class WithdrawalSettingsModule_ViewModelFactoryFactory(
    private val module: WithdrawalSettingsModule,
    private val fragmentProvider: Provider<WithdrawalSettingsFragment>,
    private val ntsCurrencyManagerProvider: Provider<NTSCurrencyManager>,
    private val addressManagerProvider: Provider<WithdrawalAddressManager>,
    private val publicMarketsManagerProvider: Provider<PublicMarketsManager>,
    private val ntsRepositoryProvider: Provider<NewTradeSystemRepository>
) : Factory<ViewModelProvider.Factory> {

    /**
     * Delegates to provideInstance, so each call yields a new view model factory; nothing is
     * cached here.
     */
    override fun get(): ViewModelProvider.Factory {
        return provideInstance(
            module,
            fragmentProvider,
            ntsCurrencyManagerProvider,
            addressManagerProvider,
            publicMarketsManagerProvider,
            ntsRepositoryProvider
        )
    }

    companion object {

        /**
         * Only stores the providers; no dependency is resolved until get() is called.
         */
        @JvmStatic
        fun create(
            module: WithdrawalSettingsModule,
            fragmentProvider: Provider<WithdrawalSettingsFragment>,
            ntsCurrencyManagerProvider: Provider<NTSCurrencyManager>,
            addressManagerProvider: Provider<WithdrawalAddressManager>,
            publicMarketsManagerProvider: Provider<PublicMarketsManager>,
            ntsRepositoryProvider: Provider<NewTradeSystemRepository>
        ): WithdrawalSettingsModule_ViewModelFactoryFactory {
            return WithdrawalSettingsModule_ViewModelFactoryFactory(
                module,
                fragmentProvider,
                ntsCurrencyManagerProvider,
                addressManagerProvider,
                publicMarketsManagerProvider,
                ntsRepositoryProvider
            )
        }

        @JvmStatic
        fun provideInstance(
            module: WithdrawalSettingsModule,
            fragmentProvider: Provider<WithdrawalSettingsFragment>,
            ntsCurrencyManagerProvider: Provider<NTSCurrencyManager>,
            addressManagerProvider: Provider<WithdrawalAddressManager>,
            publicMarketsManagerProvider: Provider<PublicMarketsManager>,
            ntsRepositoryProvider: Provider<NewTradeSystemRepository>
        ): ViewModelProvider.Factory {
            // Each Provider.get() is called once per request, in parameter order; a provider that
            // throws stops the build before the view model factory is made.
            return viewModelFactory(
                module,
                fragmentProvider.get(),
                ntsCurrencyManagerProvider.get(),
                addressManagerProvider.get(),
                publicMarketsManagerProvider.get(),
                ntsRepositoryProvider.get()
            )
        }

        /**
         * Builds WithdrawalSettingsVMFactory directly with the same arguments and order as
         * WithdrawalSettingsModule.viewModelFactory, taking the application from the fragment's
         * activity.
         */
        @JvmStatic
        fun viewModelFactory(
            module: WithdrawalSettingsModule,
            fragment: WithdrawalSettingsFragment,
            ntsCurrencyManager: NTSCurrencyManager,
            addressManager: WithdrawalAddressManager,
            publicMarketsManager: PublicMarketsManager,
            ntsRepository: NewTradeSystemRepository
        ): ViewModelProvider.Factory {
            // checkNotNull throws NullPointerException with this message on null; a constructor
            // call cannot return null, so the check always passes here.
            return Preconditions.checkNotNull(
                WithdrawalSettingsVMFactory(
                    fragment.requireActivity().application,
                    ntsCurrencyManager,
                    addressManager,
                    publicMarketsManager,
                    ntsRepository
                ), "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
