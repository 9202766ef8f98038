/*
 * Immutable state holding the account and auth state used by the 2FA-skip guide screen.
 */
package com.obvator.poloniex.main.htxauth

data class HTXSkip2faGuideUiState(
    val account: String,
    val authState: String,
)
