/*
 * Subscribes the super card renderer to the view model's state: states without a card are dropped,
 * repeated cards are skipped, and a newer card cancels a render still in progress.
 */
package com.obvator.poloniex.main.me

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal class MeStateObserver(private val fragment: MeFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val state = (fragment.viewModel as MeVM).state
        SuperCardFlow(state).distinctUntilChanged().collectLatest(MeSuperCardRenderer(fragment)::invoke)
    }
}
