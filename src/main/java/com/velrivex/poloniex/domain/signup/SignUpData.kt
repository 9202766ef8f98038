/*
 * Sign-up payload pairing a nullable token with nullable saved account info.
 */
package com.velrivex.poloniex.domain.signup

import com.velrivex.poloniex.domain.model.AccountSaved

data class SignUpData(
        val ucToken:String?,
        val userInfo:AccountSaved?
)
