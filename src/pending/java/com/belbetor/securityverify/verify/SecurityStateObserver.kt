/*
 * Reduces each view model state to its error field and passes that flow through l, then i with a
 * SecurityVerifyStateAction on the same fragment.
 */
package com.belbetor.securityverify.verify

import kotlinx.coroutines.flow.i
import kotlinx.coroutines.flow.l
import kotlinx.coroutines.flow.map

class SecurityStateObserver(private val fragment: SecurityVerifyFragment) {

    suspend fun observe() {
        val viewModel = fragment.viewModel as SecurityVerifyFragmentViewModel
        viewModel.state
            .map { state -> state.error }
            .l()
            .i(SecurityVerifyStateAction(fragment))
    }
}
