/*
 * Moshi request body that sets whether the saved withdrawal address with this id is whitelisted.
 */
package com.velrivex.poloniex.domain.model.apis.address

import com.velrivex.poloniex.domain.model.repository.address.IdAndWhiteListItem
import com.squareup.moshi.Json

data class IdAndWhiteListRequest(
    @Json(name = "id") val id: Int,
    @Json(name = "whitelisted") val whitelisted: Boolean
) {
    companion object {
        /**
         * Copies the id and flag straight from a repository item, with no other changes.
         */
        fun fromItem(item: IdAndWhiteListItem) =
            IdAndWhiteListRequest(
                id = item.id,
                whitelisted = item.whitelisted
            )
    }
}
