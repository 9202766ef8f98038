package com.obvator.poloniex.main.nts.wallet2.grid

/**
 * What a tap on a grid row does: a spot grid row (type 1) runs [onSpot], a futures grid row
 * (type 2) runs [onFutures].
 */
class WalletGridActions(
    private val onSpot: () -> Unit,
    private val onFutures: () -> Unit,
) : (WalletGridItem) -> Unit {
    override fun invoke(item: WalletGridItem) {
        when (item.type) {
            1 -> onSpot()
            2 -> onFutures()
        }
    }
}
