/*
 * Supplies a ViewModelProvider.Factory for the market-change setting screen through Dagger's
 * Factory interface. Each get() call pulls the fragment and the repository from their providers.
 * It then builds a new MarketChangeSettingViewModelFactory from the fragment's activity
 * Application and that repository. create only wraps the three arguments, and the @JvmStatic
 * helpers let Java code call them on the class without an instance.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.market.setting

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class MarketChangeSettingModule_ViewModelFactoryFactory(
    private val module: MarketChangeSettingModule,
    private val fragmentProvider: Provider<MarketChangeSettingFragment>,
    private val newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>
) :
    Factory<ViewModelProvider.Factory> {
    /**
     * Nothing is cached, so every call resolves both providers again and returns a fresh factory.
     */
    override fun get(): ViewModelProvider.Factory {
        return provideInstance(module, fragmentProvider, newTradeSystemRepositoryProvider)
    }


    companion object {
        @JvmStatic
        fun create(
            module: MarketChangeSettingModule,
            fragmentProvider: Provider<MarketChangeSettingFragment>,
            newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>
        ): MarketChangeSettingModule_ViewModelFactoryFactory {
            return MarketChangeSettingModule_ViewModelFactoryFactory(
                module,
                fragmentProvider,
                newTradeSystemRepositoryProvider
            )
        }

        @JvmStatic
        fun provideInstance(
            module: MarketChangeSettingModule,
            fragmentProvider: Provider<MarketChangeSettingFragment>,
            newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>
        ): ViewModelProvider.Factory {
            return viewModelFactory(
                module,
                fragmentProvider.get(),
                newTradeSystemRepositoryProvider.get()
            )
        }

        @JvmStatic
        fun viewModelFactory(
            instance: MarketChangeSettingModule,
            fragment: MarketChangeSettingFragment,
            newTradeSystemRepository: NewTradeSystemRepository
        ): ViewModelProvider.Factory {
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity, so get() must run after attachment.
            val application = fragment.requireActivity().application
            // checkNotNull throws NullPointerException with this message on null; a constructor
            // call cannot return null, so the check only keeps the non-null contract.
            return Preconditions.checkNotNull(
                MarketChangeSettingViewModelFactory(
                    application,
                    newTradeSystemRepository
                ),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }

}
