/*
 * Request body for updating addresses: fromItem converts each idAndWhitelist entry through
 * IdAndWhiteListRequest.fromItem in list order and passes authToken through, null included.
 */
package com.velrivex.poloniex.domain.model.apis.address

import com.velrivex.poloniex.domain.model.repository.address.AddressUpdateItem
import com.squareup.moshi.Json

data class AddressUpdateRequest(
    @Json(name = "idAndWhitelist")
    val idAndWhitelist: List<IdAndWhiteListRequest>,
    @Json(name = "authToken")
    val authToken: String?
) {
    companion object {
        fun fromItem(item: AddressUpdateItem): AddressUpdateRequest {
            return AddressUpdateRequest(
                idAndWhitelist = item.idAndWhitelist.map { IdAndWhiteListRequest.fromItem(it) },
                authToken = item.authToken
            )
        }
    }
}
