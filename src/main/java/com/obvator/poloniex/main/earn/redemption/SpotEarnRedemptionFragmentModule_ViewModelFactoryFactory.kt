/*
 * Implements Dagger's Factory for the module's viewModelFactory binding. create only stores the
 * providers, so nothing is resolved until get runs. get pulls one instance from each Provider and
 * passes them, with the module, to the static viewModelFactory. Every get call resolves the
 * providers again and builds a new SpotEarnRedemptionVMFactory. The static viewModelFactory builds
 * that factory itself with the same steps as the module's method, so a change to one needs the
 * same change in the other to keep them in step.
 */
package com.obvator.poloniex.main.earn.redemption

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager
import dagger.internal.Factory
import dagger.internal.Preconditions

class SpotEarnRedemptionFragmentModule_ViewModelFactoryFactory(
    private val module: SpotEarnRedemptionFragmentModule,
    private val fragmentProvider: javax.inject.Provider<SpotEarnRedemptionFragment>,
    private val repositoryProvider: javax.inject.Provider<NewTradeSystemRepository>,
    private val publicMarketsManagerProvider: javax.inject.Provider<PublicMarketsManager>,
    private val spotEarnManagerProvider: javax.inject.Provider<SpotEarnManager>,
    private val sharedPreferencesProvider: javax.inject.Provider<SharedPreferences>
) : Factory<ViewModelProvider.Factory> {
    /**
     * Dependencies are resolved anew on every call; any caching is left to the Providers
     * themselves.
     */
    override fun get(): ViewModelProvider.Factory {
        return provideInstance(
            module,
            fragmentProvider,
            repositoryProvider,
            publicMarketsManagerProvider,
            spotEarnManagerProvider,
            sharedPreferencesProvider
        )
    }

    companion object {
        /**
         * This only wraps the providers; none of them is called here.
         */
        @JvmStatic
        fun create(
            module: SpotEarnRedemptionFragmentModule,
            fragmentProvider: javax.inject.Provider<SpotEarnRedemptionFragment>,
            repositoryProvider: javax.inject.Provider<NewTradeSystemRepository>,
            publicMarketsManagerProvider: javax.inject.Provider<PublicMarketsManager>,
            spotEarnManagerProvider: javax.inject.Provider<SpotEarnManager>,
            sharedPreferencesProvider: javax.inject.Provider<SharedPreferences>
        ): SpotEarnRedemptionFragmentModule_ViewModelFactoryFactory {
            return SpotEarnRedemptionFragmentModule_ViewModelFactoryFactory(
                module,
                fragmentProvider,
                repositoryProvider,
                publicMarketsManagerProvider,
                spotEarnManagerProvider,
                sharedPreferencesProvider
            )
        }

        /**
         * Each provider's get is called in parameter order, fragment first, so a provider that
         * throws stops the later ones from being resolved.
         */
        @JvmStatic
        fun provideInstance(
            module: SpotEarnRedemptionFragmentModule,
            fragmentProvider: javax.inject.Provider<SpotEarnRedemptionFragment>,
            repositoryProvider: javax.inject.Provider<NewTradeSystemRepository>,
            publicMarketsManagerProvider: javax.inject.Provider<PublicMarketsManager>,
            spotEarnManagerProvider: javax.inject.Provider<SpotEarnManager>,
            sharedPreferencesProvider: javax.inject.Provider<SharedPreferences>
        ): ViewModelProvider.Factory {
            return viewModelFactory(
                module,
                fragmentProvider.get(),
                repositoryProvider.get(),
                publicMarketsManagerProvider.get(),
                spotEarnManagerProvider.get(),
                sharedPreferencesProvider.get()
            )
        }

        /**
         * Builds the factory directly from the fragment's application and the given dependencies,
         * with the same steps as SpotEarnRedemptionFragmentModule.viewModelFactory.
         */
        @JvmStatic
        fun viewModelFactory(
            instance: SpotEarnRedemptionFragmentModule,
            fragment: SpotEarnRedemptionFragment,
            repository: NewTradeSystemRepository,
            publicMarketsManager: PublicMarketsManager,
            spotEarnManager: SpotEarnManager,
            sharedPreferences: SharedPreferences,
        ): ViewModelProvider.Factory {
            // requireActivity throws IllegalStateException if the fragment has no activity yet.
            val application = fragment.requireActivity().application
            // checkNotNull throws a NullPointerException with this message for a null value. A
            // newly constructed Kotlin object cannot be null, so the check passes here.
            return Preconditions.checkNotNull(
                SpotEarnRedemptionVMFactory(
                    application,
                    repository,
                    publicMarketsManager,
                    spotEarnManager,
                    sharedPreferences
                ),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
