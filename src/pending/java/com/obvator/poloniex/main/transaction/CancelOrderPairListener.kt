/*
 * A cancel listener that hands its whole OrderPair to the controller's cancelOrderPairSubject,
 * wrapped in a CancelOrderPair event, on every cancel.
 */
package com.obvator.poloniex.main.transaction

import com.velrivex.poloniex.domain.model.OrderPair

class CancelOrderPairListener(
        private val controller: TransactionDetailController,
        private val orderPair: OrderPair
) : CancelTransactionBottomSheet.CancelListener {

    override fun cancel() {
        controller.cancelOrderPairSubject.onNext(TransactionDetailEvent.CancelOrderPair(orderPair))
    }
}
