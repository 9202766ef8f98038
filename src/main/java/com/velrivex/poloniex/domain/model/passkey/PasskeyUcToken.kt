/*
 * Holds the token and optional extras a passkey login returns.
 */
package com.velrivex.poloniex.domain.model.passkey

import com.velrivex.poloniex.domain.model.AccountSaved

data class PasskeyUcToken(
    val ucToken: String,
    val deviceBindPassKey: Boolean?,
    val userInfo: AccountSaved?
) {
    /**
     * Alternate spelling that just returns deviceBindPassKey.
     */
    val deviceBindPasskey: Boolean? get() = deviceBindPassKey
}
