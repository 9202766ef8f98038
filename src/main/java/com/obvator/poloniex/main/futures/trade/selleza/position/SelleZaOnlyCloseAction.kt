/*
 * Dialog confirm callback that ignores its Int and asks the view model to close the fragment's
 * selected position.
 */
package com.obvator.poloniex.main.futures.trade.selleza.position

class SelleZaOnlyCloseAction(private val fragment: FuturesSelleZaPositionFragment) : (Int) -> Unit {

    override fun invoke(unit: Int) {
        // selectedIndex and selectedId must both be set beforehand, or the !! throws
        // NullPointerException.
        fragment.viewModel.confirmCloseZeroPosition(fragment.selectedIndex!!, fragment.selectedId!!)
    }
}
