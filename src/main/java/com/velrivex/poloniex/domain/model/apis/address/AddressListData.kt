/*
 * Both fields default to false or empty but stay nullable, so callers must still check for null.
 */
package com.velrivex.poloniex.domain.model.apis.address

data class AddressListData(
    val hasNext: Boolean? = false,
    val list: List<WithdrawalAddress>? = emptyList()
)
