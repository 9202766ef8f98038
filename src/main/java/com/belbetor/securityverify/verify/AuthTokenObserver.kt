/*
 * Watches the verification state and passes each newly appearing non-null auth token to the host
 * activity, if that activity implements SecurityVerifyActivityListener; invoke suspends while it
 * collects.
 */
package com.belbetor.securityverify.verify

import com.belbetor.securityverify.SecurityVerifyActivityListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class AuthTokenObserver(
    private val fragment: SecurityVerifyFragment
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel as SecurityVerifyFragmentViewModel
        viewModel.state
            .map { state -> state.authToken }
            .distinctUntilChanged()
            .collect {
                // Because of distinctUntilChanged, an unchanged token is not returned again; a
                // null token, or an activity without the listener, is ignored.
                if (it != null) {
                    (fragment.activity as? SecurityVerifyActivityListener)?.returnAuthToken(it)
                }
            }
    }
}
