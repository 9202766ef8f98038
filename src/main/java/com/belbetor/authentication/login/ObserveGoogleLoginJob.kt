/*
 * Each time riskError emits, starts Google sign-in with the client id of the matching third party,
 * using the fragment's activity and secondResultLauncher.
 */
package com.belbetor.authentication.login

import com.belbetor.common.utils.GoogleLogin
import kotlinx.coroutines.flow.collectLatest

internal class ObserveGoogleLoginJob(private val fragment: LoginFragment) {
    suspend fun run() {
        fragment.viewModel.riskError.collectLatest {
            // third party type 2 carries the Google sign-in client id
            fragment.viewModel.thirdParties.find {
                it.thirdType == 2
            }?.clientId?.let { clientID ->
                fragment.run {
                    // Nothing launches when no third party matches or its client id is null, and
                    // the emitted value itself is never read.
                    GoogleLogin.launchGoogleSignIn(
                        clientID,
                        activity,
                        secondResultLauncher,
                    )
                }
            }
        }
    }
}
