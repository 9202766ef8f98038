/*
 * Bundles three callbacks into one function object, with kind choosing which one runs. Kinds 0 and
 * 1 close a position through the controller's view model, taking the bean from the Triple's second
 * element or directly from arg. Any other kind refills the view model's kuMexInfoMap from a list
 * and then calls the stored callback. Each branch casts owner, arg and p1 to the types it expects,
 * so a wrong pairing throws ClassCastException.
 */
package com.obvator.poloniex.main.futures.trade.position

import android.view.View
import com.velrivex.poloniex.domain.model.FuturePositionBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.obvator.poloniex.extensions.getFutureAmountFlag

// kind selects which callback this instance runs; owner and arg are the values it captured
class FuturesPositionAction(val kind: Int, val owner: Any?, val arg: Any?) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val owner = owner as FuturesPositionController
                val arg = arg as Triple<*, *, *>
                val p1 = p1 as View
                with(owner) {
                    viewModel.closePosition(arg.second as FuturePositionBean)
                }
            }
            1 -> {
                val owner = owner as FuturesPositionController
                val arg = arg as FuturePositionBean
                val p1 = p1 as View
                with(owner) {
                    viewModel.closePosition(arg)
                }
            }
            else -> {
                val owner = owner as FuturesPositionViewModel
                val arg = arg as (Boolean, String) -> Unit
                val p1 = p1 as List<KuMexInfo>
                with(owner) {
                    // Clearing first keeps only symbols from the new list, and a repeated symbol
                    // keeps its last entry.
                    kuMexInfoMap.clear()
                    p1.forEach { info ->
                        info.amountUnitFlag = sharedPreferences.getFutureAmountFlag()
                        kuMexInfoMap[info.symbol] = info
                    }
                    // This reports success once the map is filled, even for an empty list.
                    arg.invoke(true, "")
                }
            }
        }
        return Unit
    }
}
