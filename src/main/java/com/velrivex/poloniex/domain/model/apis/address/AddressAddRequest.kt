/*
 * Builds the JSON body for adding an address, with each property named for Moshi through
 * @field:Json. The address, whitelisted and universalAddress values are non-null; every other
 * value may be null. whitelisted defaults to false only when the constructor is called directly.
 */
package com.velrivex.poloniex.domain.model.apis.address

import com.velrivex.poloniex.domain.model.repository.address.AddressAddItem
import com.squareup.moshi.Json

data class AddressAddRequest(
    @field:Json(name = "address")
    val address: String,

    @field:Json(name = "whitelisted")
    val whitelisted: Boolean = false,

    @field:Json(name = "currencyId")
    val currencyId: Int?,

    @field:Json(name = "universalAddress")
    val universalAddress: Int,

    @field:Json(name = "network")
    val network: String?,

    @field:Json(name = "memo")
    val memo: String?,

    @field:Json(name = "remark")
    val remark: String?,

    @field:Json(name = "authToken")
    val authToken: String?,

    @field:Json(name = "type")
    val type: Int?,

    @field:Json(name = "accountType")
    val accountType: Int?,

    @field:Json(name = "verificationExemptType")
    val verificationExemptType: Int?
) {
    companion object {
        /**
         * Copies every field from the item one for one, with no checks or conversion, so a null on
         * the item stays null here.
         */
        fun fromItem(item: AddressAddItem): AddressAddRequest {
            return AddressAddRequest(
                address = item.address,
                whitelisted = item.whitelisted,
                currencyId = item.currencyId,
                universalAddress = item.universalAddress,
                network = item.network,
                memo = item.memo,
                remark = item.remark,
                authToken = item.authToken,
                type = item.type,
                accountType = item.accountType,
                verificationExemptType = item.verificationExemptType
            )
        }
    }
}
