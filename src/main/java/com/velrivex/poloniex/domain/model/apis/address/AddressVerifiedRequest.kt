/*
 * Moshi request body naming an address, currency and amount to check; account, blockchain and memo
 * may be null.
 */
package com.velrivex.poloniex.domain.model.apis.address

import com.squareup.moshi.Json

data class AddressVerifiedRequest(
    @Json(name = "account")
    val account: String?,
    @Json(name = "currency")
    val currency: String,
    @Json(name = "blockchain")
    val blockchain: String?,
    @Json(name = "amount")
    val amount: String,
    @Json(name = "address")
    val address: String,
    @Json(name = "memo")
    val memo: String?
)
