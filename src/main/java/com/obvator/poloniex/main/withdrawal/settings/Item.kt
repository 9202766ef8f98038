package com.obvator.poloniex.main.withdrawal.settings

import com.velrivex.poloniex.domain.model.apis.address.WithdrawalAddress

/** One address book row: the address it shows (none for a placeholder row). */
class Item(val address: WithdrawalAddress? = null) {
    /**
     * Items start unselected, and the adapter binds this flag to its checkbox.
     */
    var selected: Boolean = false

    /** The address's id as text, or null for a row without an address. */
    val id: String?
        get() = address?.id?.toString()
}
