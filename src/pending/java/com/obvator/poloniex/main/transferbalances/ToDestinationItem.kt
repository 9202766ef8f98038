/*
 * Wraps each destination in a ViewItems.DestinationItem so downstream code receives the item type
 * rather than the raw destination.
 */
package com.obvator.poloniex.main.transferbalances

import io.reactivex.functions.Function

object ToDestinationItem : Function<TransferBalanceAdapter.TransferBalanceDestination, ViewItems.DestinationItem> {
    override fun apply(it: TransferBalanceAdapter.TransferBalanceDestination): ViewItems.DestinationItem = ViewItems.DestinationItem(it)
}
