/*
 * Forwards each emitted bottom-navigation screen to onScreenChanged, suspending until the flow
 * completes or the call is cancelled.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import kotlinx.coroutines.flow.Flow

internal suspend fun WalletFutureFragment.collectCurrentScreen(screens: Flow<BottomNavigationScreen>) {
    screens.collect { screen ->
        onScreenChanged(screen)
    }
}
