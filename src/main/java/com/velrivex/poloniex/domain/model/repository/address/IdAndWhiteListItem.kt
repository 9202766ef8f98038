/*
 * Pairs an integer id with whether that id is whitelisted, as a Serializable value.
 */
package com.velrivex.poloniex.domain.model.repository.address

import java.io.Serializable

data class IdAndWhiteListItem(
    val id: Int,
    val whitelisted: Boolean
) :Serializable
