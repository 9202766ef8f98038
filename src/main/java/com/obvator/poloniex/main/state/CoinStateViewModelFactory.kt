/*
 * Creates CoinStateViewModel with the application and three domain services.
 */
package com.obvator.poloniex.main.state

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.session.SessionManager

/**
 * Extends AndroidViewModelFactory, so the Application is also given to the base factory.
 */
class CoinStateViewModelFactory(
    val application: Application,
    val repository: NewTradeSystemRepository,
    val sessionManager: SessionManager,
    val publicMarketsManager: PublicMarketsManager
) : ViewModelProvider.AndroidViewModelFactory(application) {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Builds a new CoinStateViewModel for whatever modelClass is requested, then casts it to
        // T.
        return CoinStateViewModel(application, repository, sessionManager, publicMarketsManager) as T
    }

}
