/*
 * Supplies the fragment's ViewModelProvider.Factory through Dagger's Factory interface. create
 * stores one Provider per dependency. Each get call pulls a value from every provider through
 * provideInstance. viewModelFactory then repeats the module's body: it resolves the Application,
 * reads the fiat currency and wraps a new SpotEarnWalletViewModelFactory in a null check. The fiat
 * rule is written out here and in SpotEarnWalletFragmentModule, so a change to one must be copied
 * to the other.
 */
package com.belbetor.spotearn.wallet

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager
import com.velrivex.poloniex.domain.wallet.WalletManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class SpotEarnWalletFragmentModule_ViewModelFactoryFactory(
    private val module: SpotEarnWalletFragmentModule,
    private val fragmentProvider: Provider<SpotEarnWalletFragment>,
    private val spotEarnManagerProvider: Provider<SpotEarnManager>,
    private val ntsRepositoryProvider: Provider<NewTradeSystemRepository>,
    private val walletManagerProvider: Provider<WalletManager>,
    private val publicMarketsManagerProvider: Provider<PublicMarketsManager>,
    private val sharedPreferencesProvider: Provider<SharedPreferences>,
) : Factory<ViewModelProvider.Factory> {

    /**
     * Each call builds a new factory and caches nothing, so every injection gets its own instance
     * and reads the currency preference again.
     */
    override fun get(): ViewModelProvider.Factory = provideInstance(
        module,
        fragmentProvider,
        spotEarnManagerProvider,
        ntsRepositoryProvider,
        walletManagerProvider,
        publicMarketsManagerProvider,
        sharedPreferencesProvider
    )

    companion object {
        // Resolves each provider once per call; if any provider throws, the build stops before
        // viewModelFactory runs.
        @JvmStatic
        fun provideInstance(
            module: SpotEarnWalletFragmentModule,
            fragmentProvider: Provider<SpotEarnWalletFragment>,
            spotEarnManagerProvider: Provider<SpotEarnManager>,
            ntsRepositoryProvider: Provider<NewTradeSystemRepository>,
            walletManagerProvider: Provider<WalletManager>,
            publicMarketsManagerProvider: Provider<PublicMarketsManager>,
            sharedPreferencesProvider: Provider<SharedPreferences>,
        ): ViewModelProvider.Factory = viewModelFactory(
            module,
            fragmentProvider.get(),
            spotEarnManagerProvider.get(),
            ntsRepositoryProvider.get(),
            walletManagerProvider.get(),
            publicMarketsManagerProvider.get(),
            sharedPreferencesProvider.get()
        )

        // Takes values that are already resolved, so a caller that holds instances instead of
        // providers can call it directly.
        @JvmStatic
        fun viewModelFactory(
            module: SpotEarnWalletFragmentModule,
            fragment: SpotEarnWalletFragment,
            spotEarnManager: SpotEarnManager,
            ntsRepository: NewTradeSystemRepository,
            walletManager: WalletManager,
            publicMarketsManager: PublicMarketsManager,
            sharedPreferences: SharedPreferences
        ): ViewModelProvider.Factory {

            // Throws IllegalStateException if the fragment is not yet attached to an activity.
            val app = fragment.requireActivity().application
            // Stored fiat currency, falling back to USD when missing or blank
            val fiat = (sharedPreferences.getString("currency", "USD") ?: "USD").ifBlank { "USD" }

            // A Kotlin constructor call cannot yield null, so this check always passes and returns
            // the factory just built.
            return Preconditions.checkNotNull(
                SpotEarnWalletViewModelFactory(
                    app,
                    spotEarnManager,
                    ntsRepository,
                    walletManager,
                    publicMarketsManager,
                    sharedPreferences,
                    fiat
                ),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }

        // Only stores the providers; no dependency is resolved until get is called.
        @JvmStatic
        fun create(
            module: SpotEarnWalletFragmentModule,
            fragmentProvider: Provider<SpotEarnWalletFragment>,
            spotEarnManagerProvider: Provider<SpotEarnManager>,
            ntsRepositoryProvider: Provider<NewTradeSystemRepository>,
            walletManagerProvider: Provider<WalletManager>,
            publicMarketsManagerProvider: Provider<PublicMarketsManager>,
            sharedPreferencesProvider: Provider<SharedPreferences>,
        ): SpotEarnWalletFragmentModule_ViewModelFactoryFactory =
            SpotEarnWalletFragmentModule_ViewModelFactoryFactory(
                module,
                fragmentProvider,
                spotEarnManagerProvider,
                ntsRepositoryProvider,
                walletManagerProvider,
                publicMarketsManagerProvider,
                sharedPreferencesProvider


            )
    }
}
