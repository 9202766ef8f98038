/*
 * Maps each view model state through SignUpStateMapping, skips repeats, and passes new results to
 * SignUpStateCollector, whose work collectLatest cancels when a newer result arrives.
 */
package com.belbetor.authentication.register

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class SignUpStateObserver(private val fragment: SignUpFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.state.map(SignUpStateMapping())
            .distinctUntilChanged()
            .collectLatest(SignUpStateCollector(fragment))
    }
}
