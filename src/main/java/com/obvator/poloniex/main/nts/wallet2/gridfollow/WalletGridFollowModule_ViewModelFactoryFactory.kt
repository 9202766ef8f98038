/*
 * Resolves the module's ViewModelProvider.Factory binding for the dependency graph. create stores
 * the module and four providers; get delegates to provideInstance, which pulls one value from each
 * provider and hands them to viewModelFactory. Nothing is cached, so every get reads all four
 * providers again and builds a fresh WalletGridFollowViewModelFactory. The providers stay
 * unresolved until get runs, so the fragment only has to be attached by the time get is called.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.walletV2.WalletV2Manager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class WalletGridFollowModule_ViewModelFactoryFactory(
    private val module: WalletGridFollowModule,
    private val fragmentProvider: Provider<WalletGridFollowFragment>,
    private val assetsManagerProvider: Provider<AssetsManager>,
    private val balanceManagerProvider: Provider<BalanceManager>,
    private val walletManagerProvider: Provider<WalletV2Manager>,
) : Factory<ViewModelProvider.Factory> {

    override fun get(): ViewModelProvider.Factory {
        // No scoping is applied here: two calls yield two distinct factory instances.
        return provideInstance(module, fragmentProvider, assetsManagerProvider, balanceManagerProvider, walletManagerProvider)
    }

    companion object {

        @JvmStatic
        fun create(
            module: WalletGridFollowModule,
            fragmentProvider: Provider<WalletGridFollowFragment>,
            assetsManagerProvider: Provider<AssetsManager>,
            balanceManagerProvider: Provider<BalanceManager>,
            walletManagerProvider: Provider<WalletV2Manager>,
        ): WalletGridFollowModule_ViewModelFactoryFactory {
            // Building the factory object does not touch any provider; that happens only later,
            // inside get.
            return WalletGridFollowModule_ViewModelFactoryFactory(module, fragmentProvider, assetsManagerProvider, balanceManagerProvider, walletManagerProvider)
        }

        @JvmStatic
        fun provideInstance(
            module: WalletGridFollowModule,
            fragmentProvider: Provider<WalletGridFollowFragment>,
            assetsManagerProvider: Provider<AssetsManager>,
            balanceManagerProvider: Provider<BalanceManager>,
            walletManagerProvider: Provider<WalletV2Manager>,
        ): ViewModelProvider.Factory {
            // Providers are read in argument order (fragment, assets, balance, wallet), and any
            // provider that throws aborts the build before a factory exists.
            return viewModelFactory(module, fragmentProvider.get(), assetsManagerProvider.get(), balanceManagerProvider.get(), walletManagerProvider.get())
        }

        @JvmStatic
        fun viewModelFactory(
            instance: WalletGridFollowModule,
            fragment: WalletGridFollowFragment,
            assetsManager: AssetsManager,
            balanceManager: BalanceManager,
            walletManager: WalletV2Manager,
        ): ViewModelProvider.Factory {
            // checkNotNull throws a NullPointerException with the given message on null; a freshly
            // constructed factory is never null, so the check passes.
            return Preconditions.checkNotNull(
                WalletGridFollowViewModelFactory(
                    fragment.requireActivity().application,
                    assetsManager,
                    balanceManager,
                    walletManager,
                ),
                "Cannot return null from a non-@Nullable @Provides method",
            )
        }
    }
}
