/*
 * Drives the fragment's loading view from the view model's state.
 */
package com.belbetor.securityverify.verify

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class LoadingObserver(private val fragment: SecurityVerifyFragment) {
    suspend fun observe() {
        // distinctUntilChanged stops repeated show or hide calls when other state fields change,
        // and collectLatest drops a slow call once a newer flag arrives.
        LoadingFlow(fragment.viewModel.state).distinctUntilChanged().collectLatest(LoadingHandler(fragment)::emit)
    }
}
