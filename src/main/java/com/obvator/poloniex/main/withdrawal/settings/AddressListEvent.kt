package com.obvator.poloniex.main.withdrawal.settings

/** What an address row reports: its address to copy, or a change of its selection. */
sealed class AddressListEvent {
    data class CopyAddress(val address: String) : AddressListEvent()

    object SelectionChanged : AddressListEvent()
}
