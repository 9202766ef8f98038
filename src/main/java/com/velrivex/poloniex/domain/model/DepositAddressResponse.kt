/*
 * Maps string keys to deposit addresses, plus one BigDecimal withdrawal limit for the whole
 * response.
 */
package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

data class DepositAddressResponse(
    val addresses: Map<String, DepositAddress>,
    val withdrawalLimit: BigDecimal
)
