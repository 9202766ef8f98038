/*
 * Only showDivider is mutable; it defaults to true and takes part in equality.
 */
package com.velrivex.poloniex.domain.model

data class AddressBean(
    val address: String,
    val defaulted: Int,
    var showDivider:Boolean=true
)
