/*
 * Feeds filtered, mapped view model state into observeData8Action, cancelling its previous run on
 * each new value.
 */
package com.belbetor.securityverify.verify

import kotlinx.coroutines.flow.collectLatest

internal suspend fun SecurityVerifyFragment.observeData8() {
    val state = viewModel.state

    ObserveData8MapFlow(ObserveData8FilterFlow(state, this))
        .collectLatest(observeData8Action())
}
