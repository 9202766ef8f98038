/*
 * Sends each non-null toast value from the view model to ToastHandler and skips nulls.
 */
package com.belbetor.securityverify.verify

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

class ToastObserver(private val fragment: SecurityVerifyFragment) {

    suspend fun observe() {
        // collectLatest abandons an unfinished handler call once a newer toast arrives.
        fragment.viewModel.toastFlow.filterNotNull().collectLatest(ToastHandler(fragment)::emit)
    }

}
