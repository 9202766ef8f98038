/*
 * Groups an integer type code, a client id and two URLs; appAuthUrl alone may be null.
 */
package com.velrivex.poloniex.domain.model.thirdparty

data class ThirdParty(
    val thirdType: Int,
    val clientId: String,
    val authUrl: String,
    val appAuthUrl: String?
)
