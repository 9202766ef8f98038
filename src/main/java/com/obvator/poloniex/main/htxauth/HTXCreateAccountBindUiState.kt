/*
 * Immutable values for the bind result page, filled from fragment arguments.
 */
package com.obvator.poloniex.main.htxauth

data class HTXCreateAccountBindUiState(
    val state: String,
    val token: String,
    val redirectUri: String,
    val account: String,
    val skip2faEnabled: Boolean,
)
