/*
 * Request body for a withdrawal; Moshi maps each property to the JSON key of the same name.
 */
package com.velrivex.poloniex.domain.model

import com.squareup.moshi.Json

data class CreateWithdrawalBody(
    @Json(name = "currency")
    val currency: String = "",
    @Json(name = "address")
    val address: String = "",
    @Json(name = "blockchain")
    val blockchain: String? = "",
    @Json(name = "amount")
    val amount: String = "",
    @Json(name = "memo")
    val memo: String? = "",
    @Json(name = "allowBorrow")
    val allowBorrow: Boolean = false,
    @Json(name = "authToken")
    val authToken: String?,
    @Json(name = "api")
    val api: Boolean = false,
    @Json(name = "accountType")
    val accountType: Int,
    @Json(name = "account")
    val account: String?
)
