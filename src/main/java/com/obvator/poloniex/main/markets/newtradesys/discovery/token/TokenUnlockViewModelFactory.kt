/*
 * Builds the token unlock screen's view model from the application and five collaborators that are
 * fixed at construction. It extends AndroidViewModelFactory but overrides create, so every request
 * yields a TokenUnlockViewModel with those same collaborators.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.token

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.obvator.poloniex.main.markets.newtradesys.discovery.token.unlockList.TokenManager

class TokenUnlockViewModelFactory(
    val application: Application,
    val newTradeSystemRepository: NewTradeSystemRepository,
    val publicMarketsManager: PublicMarketsManager,
    val sharedPreferences: SharedPreferences,
    val assetsManager: AssetsManager,
    val tokenManager: TokenManager
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * modelClass is not checked, and the result is cast unchecked to T. This factory must
     * therefore only be asked for TokenUnlockViewModel; any other type fails with
     * ClassCastException where the caller uses the result.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TokenUnlockViewModel(
            application = application,
            tradeSystemRepository = newTradeSystemRepository,
            publicMarketsManager = publicMarketsManager,
            sharedPreferences = sharedPreferences,
            assetsManager = assetsManager,
            tokenManager = tokenManager
        ) as T
    }

}
