/*
 * Request body for an address query that Moshi writes with each field under its @Json key;
 * fromItem builds one from a repository AddressQueryItem, copying every field across and turning
 * its directionNext flag into the direction string.
 */
package com.velrivex.poloniex.domain.model.apis.address

import com.velrivex.poloniex.domain.model.repository.address.AddressQueryItem
import com.squareup.moshi.Json

/**
 * Defaults apply only when a field is left out at construction: limit 20, direction NEXT, and 0
 * rather than null for type, accountType and verificationExemptType.
 */
data class AddressQueryRequest(
    @Json(name = "limit")
    val limit: Int = 20,
    @Json(name = "from")
    val from: Int? = null,
    @Json(name = "direction")
    val direction: String = DIRECTION_NEXT,
    @Json(name = "currencyId")
    val currencyId: Int? = null,
    @Json(name = "whitelisted")
    val whitelisted: Boolean? = null,
    @Json(name = "networks")
    val networks: List<String>? = null,
    @Json(name = "search")
    val search: String? = null,
    @Json(name = "universalAddress")
    val universalAddress: Int? = null,
    @Json(name = "type")
    val type: Int? = 0,
    @Json(name = "accountType")
    val accountType: Int? = 0,
    @Json(name = "verificationExemptType")
    val verificationExemptType: Int? = 0
) {
    companion object {
        private const val DIRECTION_PRE = "PRE"
        private const val DIRECTION_NEXT = "NEXT"
        /**
         * A true directionNext gives "NEXT" and false gives "PRE".
         */
        fun fromItem(item: AddressQueryItem): AddressQueryRequest =
            AddressQueryRequest(
                limit = item.limit,
                from = item.from,
                direction = if (item.directionNext) DIRECTION_NEXT else DIRECTION_PRE,
                currencyId = item.currencyId,
                whitelisted = item.whitelisted,
                networks = item.networks,
                search = item.search,
                universalAddress = item.universalAddress,
                type = item.type,
                accountType = item.accountType,
                verificationExemptType = item.verificationExemptType
            )
    }
}
