/*
 * Immutable customer record with an id, a nullable display name, two display-name change counters
 * and a nullable ban.
 */
package com.velrivex.poloniex.domain.model

data class CustomerInfo (
    val id: String,
    val displayName: String?,
    val displayNameChangeCount: Int,
    val displayNameChangeMax: Int,
    val ban: Ban?
)
