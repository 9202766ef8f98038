/*
 * A zero-argument callback that pushes an AgreedToMarginTerms event into the controller's
 * agreedToMarginTermsProcessor each time it runs.
 */
package com.obvator.poloniex.main.trade.tradeform

import com.obvator.poloniex.main.trade.TradeEvent

class TradeFormOnAttach3Action(
        private val controller: TradeFormController
) : Function0<Unit> {
    override fun invoke() {
        controller.agreedToMarginTermsProcessor.onNext(TradeEvent.AgreedToMarginTerms)
    }
}
