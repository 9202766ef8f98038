/*
 * Copies HTX auth results (state, token, account and redirect URI) into one of two screen states,
 * chosen by kind. Kind 0 targets the bind screen state, and any other kind targets the new-login
 * state, whose state and token fields carry an htx prefix. A null redirect URI is stored as an
 * empty string. The input must be the state type that matches the kind, or the cast throws.
 */
package com.obvator.poloniex.main.htxauth

class HTXStateUpdater(
    private val kind: Int,
    private val state: String,
    private val token: String,
    private val htxAccount: String,
    private val redirectUri: String?,
) : Function1<Any, Any> {

    // 0 updates the bind screen state; any other kind updates the new-login screen state.
    override fun invoke(current: Any): Any =
        when (kind) {
            0 -> (current as HTXAuthBindUiState).copy(
                state = state,
                token = token,
                htxAccount = htxAccount,
                redirectUri = redirectUri.orEmpty(),
            )
            else -> (current as HTXBindNewLoginUiState).copy(
                htxState = state,
                htxToken = token,
                htxAccount = htxAccount,
                redirectUri = redirectUri.orEmpty(),
            )
        }
}
