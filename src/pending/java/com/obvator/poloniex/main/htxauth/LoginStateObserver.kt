/*
 * Forwards each distinct loginState from the view-model state to a LoginStateUpdater, and cancels
 * an unfinished update when a newer value arrives.
 */
package com.obvator.poloniex.main.htxauth

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class LoginStateObserver(private val fragment: HTXBindNewLoginFragment) {
    suspend fun observe() = fragment.viewModel.let { it as HTXBindNewLoginViewModel }.state
        .map { it.loginState }
        .distinctUntilChanged()
        .collectLatest { LoginStateUpdater(fragment).emit(it) }
}
