/*
 * RxJava Consumer that routes each emitted value by kind. Kinds 0 and 2 ignore the value: they
 * show a close-position success toast, dismiss the loading dialog and close any open
 * close-position sheet, on the candle screen and the detail screen respectively. Every other kind
 * casts the target to a handler type and invokes it with the value. The kind must match the
 * target's actual class, or the cast throws.
 */
package com.obvator.poloniex.main.nts.markets

import com.velrivex.design.view.PoloToast
import com.ixrerex.liveness.a_2
import com.obvator.poloniex.R
import com.obvator.poloniex.main.me.MeResultHandler
import io.reactivex.functions.Consumer

class TaggedConsumer(val target: Any,val kind: Int) : Consumer<Any> {

    override fun accept(t: Any) {
        when(kind) {
            // Needs a FutureMarketCandleController target. The sheet is dismissed only if it is
            // non-null.
            0 -> (target as FutureMarketCandleController).run {
                PoloToast.show(context, context.getString(R.string.close_position_order_submit_success),
                    PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_positive)
                dismissLoadingDialog()
                closePositionSheet?.dismiss()
            }
            1 -> (target as FutureMarketCandleHandler)(t)
            // The same steps as kind 0, on the futures detail controller.
            2 -> (target as FuturesMarketDetailController).run {
                PoloToast.show(context, context.getString(R.string.close_position_order_submit_success),
                    PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_positive)
                dismissLoadingDialog()
                closePositionSheet?.dismiss()
            }
            // Kinds 1 and 3 to 28 pass the value straight to the target's invoke.
            3 -> (target as FuturesMarketDetailHandler)(t)
            4 -> (target as MeResultHandler)(t)
            5 -> (target as FuturesMarketDetailHandler2)(t)
            6 -> (target as MeResultHandler)(t)
            7 -> (target as FuturesMarketDetailHandler2)(t)
            8 -> (target as FuturesMarketDetailCallback)(t)
            9 -> (target as FuturesMarketDetailHandler2)(t)
            10 -> (target as FuturesMarketDetailHandler2)(t)
            11 -> (target as MeResultHandler)(t)
            12 -> (target as FuturesMarketDetailHandler2)(t)
            13 -> (target as FuturesMarketDetailHandler2)(t)
            14 -> (target as MeResultHandler)(t)
            15 -> (target as FuturesMarketDetailHandler2)(t)
            16 -> (target as MeResultHandler)(t)
            17 -> (target as FuturesMarketDetailHandler2)(t)
            18 -> (target as FuturesMarketDetailHandler2)(t)
            19 -> (target as FuturesKLineCallback)(t)
            // The target is cast to a_2 and called with the value.
            20 -> (target as a_2).invoke(t)
            21 -> (target as FuturesMarketDetailHandler2)(t)
            22 -> (target as FuturesMarketDetailHandler2)(t)
            23 -> (target as MeResultHandler)(t)
            24 -> (target as MeResultHandler)(t)
            25 -> (target as FuturesMarketDetailHandler2)(t)
            26 -> (target as FuturesMarketDetailHandler2)(t)
            27 -> (target as FuturesMarketDetailHandler2)(t)
            // Any kind outside 0 to 28, including negatives, falls through to
            // FuturesMarketDetailHandler2.
            28 -> (target as FuturesMarketDetailHandler2)(t)
            else -> (target as FuturesMarketDetailHandler2)(t)
        }
    }
}
