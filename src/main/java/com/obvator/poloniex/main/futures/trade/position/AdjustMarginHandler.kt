/*
 * Sends an isolated-margin add or reduce request for one position when invoked with an amount
 * string and a direction flag. A loading dialog is shown first, and the subscribe and result
 * callbacks go to FuturesPositionResultHandler instances on the controller's view model.
 */
package com.obvator.poloniex.main.futures.trade.position

import com.velrivex.poloniex.domain.model.FuturePositionBean
import io.reactivex.rxkotlin.addTo
import com.obvator.poloniex.main.futures.trade.order.ConsumerAdapter

class AdjustMarginHandler(private val positionController: FuturesPositionController, private val bean: FuturePositionBean) : (String, Boolean) -> Unit {
    override fun invoke(price: String, isCurrentAddition: Boolean) {
        with(positionController) {
            showLoadingDialog(true)
            val model = viewModel
            // A null symbol becomes an empty string and a null posSide becomes BOTH. The
            // subscription joins model.disposables, so clearing that collection cancels the
            // request.
            model.futureRepository.adjustFutureIsoMargin(
                bean.symbol ?: "",
                bean.posSide ?: "BOTH",
                price,
                if (isCurrentAddition)"ADD" else  "REDUCE")
                .doOnSubscribe(ConsumerAdapter(FuturesPositionResultHandler(model, 9), 23))
                .subscribe(
                    ConsumerAdapter(FuturesPositionResultHandler(model, 10), 24),
                    ConsumerAdapter(FuturesPositionResultHandler(model, 11), 25)
                )
                .addTo(model.disposables)
        }
    }
}
