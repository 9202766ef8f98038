/*
 * Pairs a blockchain string with a non-null list of address strings.
 */
package com.velrivex.poloniex.domain.model

data class AddressValidateData(
    val blockchain: String,
    val invalidAddressList: List<String>
)
