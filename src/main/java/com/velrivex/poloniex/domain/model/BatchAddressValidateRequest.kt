/*
 * Pairs one blockchain name with a list of address strings.
 */
package com.velrivex.poloniex.domain.model

data class BatchAddressValidateRequest(
    val blockchain: String,
    val addressList: List<String>
)
