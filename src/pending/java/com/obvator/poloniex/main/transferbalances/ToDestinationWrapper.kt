/*
 * Wraps each destination in a ViewItems.DestinationRow, creating a new row object for every
 * incoming destination.
 */
package com.obvator.poloniex.main.transferbalances

import io.reactivex.functions.Function

object ToDestinationWrapper : Function<TransferBalanceAdapter.TransferBalanceDestination, ViewItems.DestinationRow> {
    override fun apply(it: TransferBalanceAdapter.TransferBalanceDestination): ViewItems.DestinationRow = ViewItems.DestinationRow(it)
}
