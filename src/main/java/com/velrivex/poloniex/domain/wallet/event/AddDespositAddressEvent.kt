/*
 * Event that carries an optional currency code, which is null when omitted.
 */
package com.velrivex.poloniex.domain.wallet.event

data class AddDespositAddressEvent(
    val currencyCode: String? = null
)
