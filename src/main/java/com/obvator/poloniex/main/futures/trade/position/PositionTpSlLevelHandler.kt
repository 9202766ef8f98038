/*
 * Handles take-profit/stop-loss and leverage actions for a position, chosen by the integer passed
 * at construction. Action 0 opens FuturePositionTpSlActivity with the position, contract info and
 * a part-page flag as intent extras. Any other value sends a leverage update using the symbol of
 * the controller's currentKuMexInfo, which PositionActionHandler sets when fetching risk limits.
 */
package com.obvator.poloniex.main.futures.trade.position

import android.content.Intent
import com.velrivex.poloniex.domain.model.FuturePositionBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.obvator.poloniex.main.futures.trade.tpsl.FuturePositionTpSlActivity
import com.obvator.poloniex.main.futures.trade.order.ConsumerAdapter
import io.reactivex.rxkotlin.addTo

class PositionTpSlLevelHandler(private val positionController: FuturesPositionController, private val action: Int) : (Any, Any, Any) -> Unit {
    override fun invoke(arg1: Any, arg2: Any, arg3: Any) {
        when(action){
            //param: future bean,kuMex info，show part page
            0 -> {
                // All three arguments are cast, so a caller must pass a FuturePositionBean, a
                // KuMexInfo and a Boolean in that order.
                val position = arg1 as FuturePositionBean
                val info = arg2 as KuMexInfo
                val showPartPage = arg3 as Boolean
                val intent = Intent(positionController.binding.root.context,FuturePositionTpSlActivity::class.java)
                intent.putExtra("param_position",position)
                intent.putExtra("kumex_info",info)
                intent.putExtra("show_part_page",showPartPage)
                positionController.startActivity(intent)
            }
            //params:pos_side,margin_mode,lever
            else -> {
                // Here the arguments are a position side string, a margin mode string and an Int
                // leverage. The subscribe hook and both result callbacks all go through
                // FuturesPositionResultHandler on the same view model.
                val posSide = arg1 as String
                val mgnMode = arg2 as String
                val lever = arg3 as Int
                val model = positionController.viewModel
                val symbol = positionController.currentKuMexInfo.symbol
                // doFinally runs after success, error or disposal, so the loading always ends after
                // the request.
                model.futureRepository.updatePosLevel(symbol, posSide, mgnMode, lever)
                    .doOnSubscribe(ConsumerAdapter(FuturesPositionResultHandler(model, 20), 19))
                    .doFinally { model.notifyFinish() }
                    .subscribe(
                        ConsumerAdapter(FuturesPositionResultHandler(model, 21), 21),
                        ConsumerAdapter(FuturesPositionResultHandler(model, 22), 22)
                    )
                    .addTo(model.disposables)
            }
        }
    }
}
