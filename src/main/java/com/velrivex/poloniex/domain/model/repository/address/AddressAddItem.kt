/*
 * Serializable value holding one address entry to add: the address text, whitelist flag, optional
 * currency, network, memo, remark, type fields and an auth token.
 */
package com.velrivex.poloniex.domain.model.repository.address

import java.io.Serializable

data class AddressAddItem(
    val address: String,
    val whitelisted: Boolean,
    val currencyId: Int?,
    val universalAddress: Int,
    val network: String?,
    val memo: String?,
    val remark: String?,
    val authToken: String,
    val type: Int?,
    val accountType: Int?,
    val verificationExemptType: Int,
) : Serializable
