/*
 * Serializable pairing of an id-and-whitelist list with one shared auth token.
 */
package com.velrivex.poloniex.domain.model.repository.address

import java.io.Serializable

data class AddressUpdateItem(
    val idAndWhitelist: List<IdAndWhiteListItem>,
    val authToken: String,
) : Serializable
