/*
 * Wraps a string-keyed map of deposit addresses in an AddressesLoaded event, so address results
 * can enter the presenter's event stream.
 */
package com.obvator.poloniex.main.deposit

import com.velrivex.poloniex.domain.depositWithdrawal.DepositAddress
import io.reactivex.functions.Function

object AddressesMapper : Function<Map<String, DepositAddress>, DepositEvent.AddressesLoaded> {

    override fun apply(addresses: Map<String, DepositAddress>): DepositEvent.AddressesLoaded {
        return DepositEvent.AddressesLoaded(addresses)
    }
}
