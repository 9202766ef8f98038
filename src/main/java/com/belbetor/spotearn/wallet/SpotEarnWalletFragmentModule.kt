/*
 * Builds the ViewModelProvider.Factory that SpotEarnWalletFragment gets through Dagger. The
 * provider method takes the fragment, the domain managers and the shared preferences, reads the
 * fiat currency from the preferences, and passes everything, with the hosting activity's
 * Application, to SpotEarnWalletViewModelFactory.
 */
package com.belbetor.spotearn.wallet

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager
import com.velrivex.poloniex.domain.wallet.WalletManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that SpotEarnWalletFragment injects.
 */
@Module
class SpotEarnWalletFragmentModule {

    @Provides
    fun viewModelFactory(
        fragment: SpotEarnWalletFragment,
        spotEarnManager: SpotEarnManager,
        ntsRepository: NewTradeSystemRepository,
        walletManager: WalletManager,
        publicMarketsManager: PublicMarketsManager,
        sharedPreferences: SharedPreferences
    ): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached to an activity, so this must run
        // only after attachment.
        val app = fragment.requireActivity().application
        // A missing key gives USD through the default, a null result gives it through the elvis,
        // and an empty or whitespace-only value gives it through ifBlank, so fiat is never blank.
        val fiat = (sharedPreferences.getString("currency", "USD") ?: "USD").ifBlank { "USD" }
        return SpotEarnWalletViewModelFactory(
                app,
                spotEarnManager,
                ntsRepository,
                walletManager,
                publicMarketsManager,
                sharedPreferences,
                fiat
            )
    }
}
