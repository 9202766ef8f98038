/*
 * Sends a position level change for the current contract symbol. The view model shows loading on
 * subscribe, hears of success or failure, and owns the subscription through its disposables.
 */
package com.obvator.poloniex.main.futures.trade

import io.reactivex.rxkotlin.addTo

class PosLevelUpdater(private val controller: FutureTradeController) :
    ((String, String, Int) -> Unit) {
    override fun invoke(posSide: String, mgnMode: String, level: Int) {
        val model = controller.viewModel()
        // With no symbol loaded the request is skipped, and no loading is shown.
        if (model.kuMexInfo.symbol.isNotEmpty()) {
            model.futureRepository.updatePosLevel(model.kuMexInfo.symbol, posSide, mgnMode, level)
                .doOnSubscribe { model.showLoading() }
                .subscribe({ model.onPosLevelUpdated() }, { model.onPosLevelUpdateFailed(it) })
                .addTo(model.disposables)
        }
    }
}
