package com.obvator.poloniex.main.withdrawal.settings

/** What the address list tells its screen about itself. */
enum class AdapterEvent {
    /** The user asked to add an address from the list. */
    START_ADD_ADDRESS,

    /** The list shows no address any more. */
    VISIBLE_ITEMS_EMPTY
}
