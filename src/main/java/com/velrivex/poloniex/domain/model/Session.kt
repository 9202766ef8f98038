/*
 * Any non-blank token counts as signed in, so the default empty-token session is signed out; full
 * sign-in also needs mfaRequired false.
 */
package com.velrivex.poloniex.domain.model

data class Session(
    val token: String = "",
    val mfaRequired: Boolean = false
) {
    val isSignedIn: Boolean
        get() = token.isNotBlank()
    val isFullySignedIn: Boolean
        get() = isSignedIn && !mfaRequired
}
