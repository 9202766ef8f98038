/*
 * Carries one non-null currency string as a value object.
 */
package com.velrivex.poloniex.domain.model

data class AddAddressBody(
    val currency: String
)
