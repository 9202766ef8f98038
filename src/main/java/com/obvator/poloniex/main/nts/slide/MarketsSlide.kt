/*
 * Builds the Conductor transaction that opens the markets slide. isFutures decides whether a spot
 * or a futures all-markets controller is pushed. The caller's click listener and currency pair are
 * passed to either controller.
 */
package com.obvator.poloniex.main.nts.slide

import com.bluelinelabs.conductor.RouterTransaction
import com.obvator.poloniex.main.futures.slide.SlideFutureAllMarketsController
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.slide.BaseSlide

class MarketsSlide : BaseSlide() {

    override fun createTransaction(
        itemClickListener: SlideItemClickListener,
        isFutures: Boolean,
        currencyPair: String?,
        sortEnabled: Boolean
    ): RouterTransaction {
        // The variable is typed as the shared base controller, so either branch can assign it and
        // the code below can wrap it without knowing which one was chosen.
        val controller: BaseMvvmController<*, *>
        if (!isFutures) {
            controller = SlideAllMarketsController().apply {
                this.itemClickListener = itemClickListener
                // The spot controller gets the pair as extraSymbol. sortEnabled is not applied on
                // this branch.
                this.extraSymbol = currencyPair
            }
        } else {
            controller = SlideFutureAllMarketsController().apply {
                this.itemClickListener = itemClickListener
                this.currentPair = currencyPair
                // Only the futures controller receives sortEnabled, and the pair goes into
                // currentPair.
                this.sortEnabled = sortEnabled
            }
        }
        return RouterTransaction.with(controller)
    }
}
