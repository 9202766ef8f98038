/*
 * Returns a replacement UI state for one of three view models, chosen by kind and carrying the
 * stored Boolean. Kind 0 copies the wallet detail state with only isWhitelistAddressOnly changed.
 * Kinds 1 and above build fresh states from the value alone.
 */
package com.obvator.poloniex.main.activity.cm.wallet

import com.obvator.poloniex.main.interruptions.maintenance.MaintenanceModeVM
import com.obvator.poloniex.main.withdrawal2.addressbook.set.AddressWhiteListSetViewModel

class WalletStateMapper(  val kind: Int,  val value: Boolean?) : Function1<Any?, Any> {
    override operator fun invoke(arg1: Any?): Any {
        when (this.kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val arg1 = arg1 as WalletDetailVM.UiState
                return arg1.copy(isWhitelistAddressOnly = this.value)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val arg1 = arg1 as MaintenanceModeVM.UiState
                // value must not be null here, or the !! throws NullPointerException.
                return MaintenanceModeVM.UiState(this.value!!)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val arg1 = arg1 as AddressWhiteListSetViewModel.UiState
                return AddressWhiteListSetViewModel.UiState(this.value)
            }
        }
    }
}
