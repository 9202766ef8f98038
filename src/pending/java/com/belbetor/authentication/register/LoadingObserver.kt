/*
 * Mirrors the view model's loading flag onto the sign-up screen: while loading, the loading view
 * is shown and the sign-up button stops taking clicks, and both are undone otherwise.
 */
package com.belbetor.authentication.register

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class LoadingObserver(private val fragment: SignUpFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Repeated values are dropped, so the views change only when the flag flips.
        fragment.viewModel.state.map {
            it.isLoading
        }.distinctUntilChanged().collectLatest {
            if (it) {
                fragment.binding.loadingView.show()
                fragment.binding.signUpButton.isClickable = false
            } else {
                fragment.binding.loadingView.hide()
                fragment.binding.signUpButton.isClickable = true
            }
        }
    }
}
