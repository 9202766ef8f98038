/*
 * Turns a string-keyed map of deposit addresses into an AddressesLoaded event, mapping exactly as
 * AddressesMapper does.
 */
package com.obvator.poloniex.main.deposit

import com.velrivex.poloniex.domain.depositWithdrawal.DepositAddress
import io.reactivex.functions.Function

object AddressesToEvent : Function<Map<String, DepositAddress>, DepositEvent.AddressesLoaded> {

    override fun apply(addresses: Map<String, DepositAddress>): DepositEvent.AddressesLoaded {
        return DepositEvent.AddressesLoaded(addresses)
    }
}
