/*
 * Carries one non-null String id, with data-class equality, hashing and copy.
 */
package com.velrivex.poloniex.domain.model

data class WeldaNiaCreateSuccess(
    val id: String
)
