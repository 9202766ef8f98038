/*
 * Serializable contact fields that default to empty strings but still accept null.
 */
package com.velrivex.poloniex.domain.model

import java.io.Serializable

data class AccountCache(
    val email: String? = "",
    val countryCode: String? = "",
    val mobileCode: String? = "",
    val phoneNumber: String? = "",
): Serializable
