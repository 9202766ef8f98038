/*
 * Holds one earn product as decoded by Moshi's generated adapter. Every annotated field is a
 * String defaulting to "", so a key missing from the JSON leaves that empty default rather than
 * failing, and rates and quantities stay unparsed text.
 */
package com.velrivex.poloniex.domain.model.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletEarnProduct(

    @Json(name = "minQuantity")
    val minQuantity: String = "",

    @Json(name = "originalRate")
    val originalRate: String = "",

    @Json(name = "period")
    val period: String = "",

    @Json(name = "productId")
    val productId: String = "",

    @Json(name = "productTag")
    val productTag: String = "",

    @Json(name = "productType")
    val productType: String = "",

    @Json(name = "rate")
    val rate: String = "",

    @Json(name = "subscribeCurrencyFullName")
    val subscribeCurrencyFullName: String = "",

    @Json(name = "subscribeCurrencyName")
    val subscribeCurrencyName: String = "",

    var iconUrl: String? = "",
)
