/*
 * Drives the fragment's loading dialog from the view-model state: each state becomes its loading
 * flag, and only changes reach a new toggler.
 */
package com.obvator.poloniex.main.htxauth

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class LoadingDialogObserver(private val fragment: HTXBindNewLoginFragment) {
    suspend fun observe() = LoadingStateMap(fragment.viewModel.let { it as HTXBindNewLoginViewModel }.state)
        .distinctUntilChanged()
        .collectLatest { LoadingDialogToggler(fragment).emit(it) }
}
