/*
 * A cancel listener that sends its stored order id as a CancelMarginOrder event into the
 * controller's cancelMarginOrderSubject.
 */
package com.obvator.poloniex.main.transaction

class CancelMarginOrderListener(
        private val controller: TransactionDetailController,
        private val orderId: Long
) : CancelTransactionBottomSheet.CancelListener {

    override fun cancel() {
        controller.cancelMarginOrderSubject.onNext(TransactionDetailEvent.CancelMarginOrder(orderId))
    }
}
