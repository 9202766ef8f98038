/*
 * Hands each login flag it receives to the fragment's handleLoginState, unchanged.
 */
package com.obvator.poloniex.main.me

import kotlinx.coroutines.flow.FlowCollector

internal class LoginStateUpdater(private val fragment: MeFragment) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.handleLoginState(value)
    }
}
