/*
 * Watches the view model state and passes each changed passkey challenge, null included, to
 * handlePasskeyChallenge.
 */
package com.obvator.poloniex.main.htxauth

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun observePasskeyChallenges(htxBindNewLoginFragment: HTXBindNewLoginFragment) {
    htxBindNewLoginFragment.viewModel.state.map(HTXBindNewLoginUiState::passkeyChallenge)
        .distinctUntilChanged()
        .collectLatest { challenge ->
            handlePasskeyChallenge(htxBindNewLoginFragment, challenge)
        }
}
