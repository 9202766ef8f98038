/*
 * Holds the skip-2FA guide screen's HTX auth fields, target uid and loading flag.
 */
package com.obvator.poloniex.main.htxauth

data class HTXSkip2FaEnableGuideUiState(
    val state: String,
    val token: String,
    val redirectUri: String,
    val account: String,
    val htxUid: Long?,
    val isLoading: Boolean
)
