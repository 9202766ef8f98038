/*
 * Adapts EarnSubscribeSuccessFragmentModule.viewModelFactory to Dagger's Factory interface. An
 * instance holds the module and one Provider per argument. get() passes them to provideInstance,
 * which resolves every Provider at that moment and hands the values to viewModelFactory.
 * viewModelFactory calls the module and rejects a null result. Because the Providers are read on
 * each get(), every call builds a new EarnSubscribeSuccessViewModelFactory from whatever the
 * Providers return then.
 */
package com.obvator.poloniex.main.earn.success

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class EarnSubscribeSuccessFragmentModule_ViewModelFactoryFactory(
    private val module: EarnSubscribeSuccessFragmentModule,
    private val fragmentProvider: Provider<EarnSubscribeSuccessFragment>,
    private val repositoryProvider: Provider<NewTradeSystemRepository>,
    private val publicMarketsManagerProvider: Provider<PublicMarketsManager>,
    private val balanceManagerProvider: Provider<BalanceManager>,
) : Factory<ViewModelProvider.Factory> {

    /**
     * Nothing is cached, so repeated calls run the whole chain again.
     */
    override fun get(): ViewModelProvider.Factory {
        return provideInstance(module, fragmentProvider, repositoryProvider, publicMarketsManagerProvider, balanceManagerProvider)
    }

    companion object {
        /**
         * Static entry point that only stores the arguments in a new instance; no Provider is
         * resolved until get() is called.
         */
        @JvmStatic
        fun create(
            module: EarnSubscribeSuccessFragmentModule,
            fragmentProvider: Provider<EarnSubscribeSuccessFragment>,
            repositoryProvider: Provider<NewTradeSystemRepository>,
            publicMarketsManagerProvider: Provider<PublicMarketsManager>,
            balanceManagerProvider: Provider<BalanceManager>,
        ): EarnSubscribeSuccessFragmentModule_ViewModelFactoryFactory {
            return EarnSubscribeSuccessFragmentModule_ViewModelFactoryFactory(module, fragmentProvider, repositoryProvider, publicMarketsManagerProvider, balanceManagerProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: EarnSubscribeSuccessFragmentModule,
            fragmentProvider: Provider<EarnSubscribeSuccessFragment>,
            repositoryProvider: Provider<NewTradeSystemRepository>,
            publicMarketsManagerProvider: Provider<PublicMarketsManager>,
            balanceManagerProvider: Provider<BalanceManager>,
        ): ViewModelProvider.Factory {
            // Calls get() on each Provider in argument order: fragment, repository, markets
            // manager, then balance manager.
            return viewModelFactory(module, fragmentProvider.get(), repositoryProvider.get(), publicMarketsManagerProvider.get(), balanceManagerProvider.get())
        }

        @JvmStatic
        fun viewModelFactory(
            module: EarnSubscribeSuccessFragmentModule, fragment: EarnSubscribeSuccessFragment,
            repository: NewTradeSystemRepository, publicMarketsManager: PublicMarketsManager,
            balanceManager: BalanceManager,
        ): ViewModelProvider.Factory {
            // checkNotNull throws a NullPointerException with this message if the module returns
            // null.
            return Preconditions.checkNotNull(module.viewModelFactory(fragment, repository, publicMarketsManager, balanceManager), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
