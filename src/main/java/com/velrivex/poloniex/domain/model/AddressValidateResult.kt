/*
 * Holds two non-null Boolean flags, named address and memo, compared by value.
 */
package com.velrivex.poloniex.domain.model

data class AddressValidateResult(
    val address:Boolean,
    val memo:Boolean
)
