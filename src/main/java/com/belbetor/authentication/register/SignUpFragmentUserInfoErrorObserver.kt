/*
 * Feeds changes of the state's userInfoError to the fragment's userInfoErrorHandler. Equal repeats
 * are ignored, and newer values cancel stale handling.
 */
package com.belbetor.authentication.register

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class SignUpFragmentUserInfoErrorObserver(
    private val fragment: SignUpFragment,
) {

    suspend fun invokeSuspend() {
        UserInfoErrorFlow(fragment.viewModel.state)
            .distinctUntilChanged()
            .collectLatest(fragment.userInfoErrorHandler())
    }
}
