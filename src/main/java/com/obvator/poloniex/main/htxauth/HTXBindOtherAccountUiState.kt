/*
 * Immutable state for binding another account: request values, optional API email and phone, and
 * loading and visibility flags.
 */
package com.obvator.poloniex.main.htxauth

data class HTXBindOtherAccountUiState(
    val state: String,
    val token: String,
    val redirectUri: String,
    val apiEmail: String?,
    val apiPhone: String?,
    val displayAccount: String,
    val htxAccount: String,
    val showBindOther: Boolean,
    val isLoading: Boolean,
    val htxUid: Long?,
)
