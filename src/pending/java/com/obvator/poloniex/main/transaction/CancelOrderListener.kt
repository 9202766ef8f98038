/*
 * A cancel listener that emits a CancelOrder event for its stored order id on cancelOrderSubject
 * each time cancel runs.
 */
package com.obvator.poloniex.main.transaction

class CancelOrderListener(
        private val controller: TransactionDetailController,
        private val orderId: Long
) : CancelTransactionBottomSheet.CancelListener {

    override fun cancel() {
        controller.cancelOrderSubject.onNext(TransactionDetailEvent.CancelOrder(orderId))
    }
}
