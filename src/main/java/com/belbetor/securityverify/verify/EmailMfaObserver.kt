/*
 * Connects the fragment's state flow, through the email mapping, to the layout handler.
 */
package com.belbetor.securityverify.verify

internal class EmailMfaObserver(private val fragment: SecurityVerifyFragment) {

    suspend fun observe() {
        // Suspends for as long as the state is collected.
        EmailMfaFlow(fragment.viewModel.state).collect(EmailMfaHandler(fragment))
    }

}
