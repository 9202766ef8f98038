/*
 * Dagger module that binds ViewModelProvider.Factory for the token unlock screen to a
 * TokenUnlockViewModelFactory. It passes through the five injected collaborators and the
 * fragment's application.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.token

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.obvator.poloniex.main.markets.newtradesys.discovery.token.unlockList.TokenManager
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that TokenUnlockFragment injects.
 */
@Module
class TokenUnlockModule {

    /**
     * requireActivity means this can only be provided while the fragment is attached; otherwise it
     * throws IllegalStateException. Only the Application is taken from the activity, so the
     * factory holds no reference to the activity itself.
     */
    @Provides
    fun viewModelFactory(
        fragment: TokenUnlockFragment,
        newTradeSystemRepository: NewTradeSystemRepository,
        publicMarketsManager: PublicMarketsManager,
        lockUnlockSp: SharedPreferences,
        assetsManager: AssetsManager,
        tokenManager: TokenManager
    ): ViewModelProvider.Factory =
        TokenUnlockViewModelFactory(fragment.requireActivity().application, newTradeSystemRepository, publicMarketsManager, lockUnlockSp, assetsManager, tokenManager)
}
