/*
 * Feeds changes of the fragment's login flag to a LoginStateUpdater; observe suspends for as long
 * as it collects.
 */
package com.obvator.poloniex.main.me

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal class LoginStateObserver(private val fragment: MeFragment) {

    suspend fun observe() {
        val updater = LoginStateUpdater(fragment)
        // Repeated flags are dropped, and collectLatest cancels an unfinished handler when a newer
        // flag arrives.
        LoginStateFlow(fragment.viewModel.state).distinctUntilChanged().collectLatest {
            updater.emit(it)
        }
    }
}
