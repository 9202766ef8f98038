/*
 * Compares blockchain items only by their blockchain's sendConfirmationTime using compareValues,
 * so if that time can be null, a null time sorts before any set one.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import com.obvator.poloniex.main.withdrawal.v3.dialog.BlockchainItem

/**
 * Sort from low to high send confirmation time.
 */
internal class SendConfirmationTimeComparator : Comparator<BlockchainItem> {

    override fun compare(first: BlockchainItem, second: BlockchainItem): Int {
        return compareValues(
            first.blockchain.sendConfirmationTime,
            second.blockchain.sendConfirmationTime
        )
    }
}
