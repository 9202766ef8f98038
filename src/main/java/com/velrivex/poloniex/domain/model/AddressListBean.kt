/*
 * Groups an Int with a list of AddressBean entries, compared element by element.
 */
package com.velrivex.poloniex.domain.model

data class AddressListBean(
    val available: Int,
    val addresses: List<AddressBean>
)
