/*
 * Replaces any ui state with one built from the five values captured at construction, ignoring the
 * incoming state rather than merging with it.
 */
package com.obvator.poloniex.main.htxauth

class HtxUiStateUpdater(
    private val state: String,
    private val token: String,
    private val redirectUri: String,
    private val account: String,
    private val enabled: Boolean,
) : Function1<HTXCreateAccountBindUiState, HTXCreateAccountBindUiState> {

    override fun invoke(uiState: HTXCreateAccountBindUiState): HTXCreateAccountBindUiState {
        return HTXCreateAccountBindUiState(state, token, redirectUri, account, enabled)
    }

}
