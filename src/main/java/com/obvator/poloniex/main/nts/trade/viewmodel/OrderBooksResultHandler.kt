/*
 * Stores the order book snapshot on success and publishes it through the view model's order book
 * event. On failure it logs the error and publishes an empty snapshot instead. Either way, when
 * refreshOnSuccess is set, it then resubscribes open orders.
 */
package com.obvator.poloniex.main.nts.trade.viewmodel

import com.velrivex.poloniex.domain.model.NTSOrderBooks
import timber.log.Timber

// caseId 0 handles loaded order books, any other id handles the load error.
class OrderBooksResultHandler(private val viewModel: TradeViewModel, private val refreshOnSuccess: Boolean, private val caseId: Int) : Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        when (caseId) {
            0 -> {
                val ntsOrderBooks = p1 as NTSOrderBooks
                viewModel.lastOrderBooks = ntsOrderBooks
                // lastOrderBooks holds this same object, so it also reads fromWs as false after
                // this line.
                ntsOrderBooks.fromWs = false
                viewModel.orderBooksEvent.value = viewModel.dealOrderBookData(ntsOrderBooks)

                if (refreshOnSuccess)
                    viewModel.subscribeOpenOrders()
            }
            else -> {
                val throwable = p1 as Throwable
                Timber.e(throwable)
                // On failure lastOrderBooks is left alone and keeps whatever snapshot was stored
                // before.
                viewModel.orderBooksEvent.value = viewModel.dealOrderBookData(NTSOrderBooks())
                if (refreshOnSuccess)
                    viewModel.subscribeOpenOrders()
            }
        }
        return Unit
    }
}
