/*
 * Wraps a Blockchain with three mutable flags for a list entry, and equality and hashing cover the
 * blockchain plus all three flags.
 */
package com.obvator.poloniex.main.withdrawal.v3.dialog

import com.velrivex.poloniex.domain.model.Blockchain

class BlockchainItem(
    val blockchain: Blockchain
) {
    /**
     * These vars feed equals and hashCode, so changing one after the item is placed in a hash set
     * or map leaves it under a stale hash, and an item with selected true no longer equals an
     * otherwise identical one with selected false.
     */
    var selected = false
    var fast = false
    var minFee = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlockchainItem) return false

        if (blockchain != other.blockchain) return false
        if (selected != other.selected) return false
        if (fast != other.fast) return false
        if (minFee != other.minFee) return false

        return true
    }

    override fun hashCode(): Int {
        var result = blockchain.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + fast.hashCode()
        result = 31 * result + minFee.hashCode()
        return result
    }

    override fun toString(): String {
        return "BlockchainItem(blockchain=$blockchain, selected=$selected, fast=$fast, minFee=$minFee)"
    }
}
