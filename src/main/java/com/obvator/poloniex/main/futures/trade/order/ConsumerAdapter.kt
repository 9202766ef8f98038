/*
 * Routes each value an RxJava stream emits to one of many callback targets. The integer kind,
 * fixed at construction, decides how target is cast and what runs. Most kinds pass the value to a
 * function-like target. Kinds 2 and 27 ignore the value and call notifyFinish on a view model, and
 * kind 6 runs the close-position success steps on a FuturesPositionController. Any kind without
 * its own branch, negative ones included, falls to else. If the kind and the target's type do not
 * match, nothing fails until accept runs, which then throws ClassCastException.
 */
package com.obvator.poloniex.main.futures.trade.order

import android.content.Context
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.main.content.ErrorCallback
import com.obvator.poloniex.main.futures.trade.TradeResultHandler
import com.obvator.poloniex.main.futures.trade.position.FuturesPositionAction
import com.obvator.poloniex.main.futures.trade.position.FuturesPositionCallback
import com.obvator.poloniex.main.futures.trade.position.FuturesPositionController
import com.obvator.poloniex.main.futures.trade.position.FuturesPositionResultHandler
import com.obvator.poloniex.main.futures.trade.position.FuturesPositionViewModel
import io.reactivex.functions.Consumer

/** RxJava [Consumer] whose behaviour for [target] is selected by [kind]. */
class ConsumerAdapter(val target: Any, val kind: Int) :
    Consumer<Any> {
    /**
     * Each branch wraps its work in Unit.also, so the whole when expression has type Unit and
     * accept returns Unit whichever branch ran.
     */
    override fun accept(t: Any) = when (kind) {
        // Kinds 0, 1, 3, 4 and 5 behave alike: target is cast to a plain Kotlin function and gets
        // t unchanged. The cast is unchecked, so t's real type is only checked where the function
        // uses it.
        0 -> Unit.also { (target as (Any) -> Unit).invoke(t) }
        1 -> Unit.also { (target as (Any) -> Unit).invoke(t) }
        // The emitted value t is discarded here; only the fact that an item arrived matters.
        2 -> Unit.also { (target as FuturesOrderViewModel).notifyFinish() }
        3 -> Unit.also { (target as (Any) -> Unit).invoke(t) }
        4 -> Unit.also { (target as (Any) -> Unit).invoke(t) }
        5 -> Unit.also { (target as (Any) -> Unit).invoke(t) }
        6 -> Unit.also {
            // Kind 6 also ignores t.
            val controller = target as FuturesPositionController
            // context is set only once the controller has one, so this must run while it is
            // attached. The steps run in order: toast, success callback, then dismiss the sheet.
            val context: Context = controller.context
            val string: String = controller.context.getString(R.string.close_position_order_submit_success)
            PoloToast.show(context, string, PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_positive)
            controller.onClosePositionSuccess()
            // The safe call skips the dismiss when no sheet is held, but by then the toast and the
            // success callback have already run.
            controller.closePositionSheet?.dismiss()
        }
        7 -> Unit.also { (target as FuturesPositionCallback).invoke(t) }
        8 -> Unit.also { (target as FuturesPositionAction).invoke(t) }
        9 -> Unit.also { (target as ErrorCallback).invoke(t) }
        // Kinds 10 to 13, 16, 17, 19, 21 to 26, 28 and else all go to a
        // FuturesPositionResultHandler, while kinds 14, 15, 18 and 20 go to a TradeResultHandler.
        10 -> Unit.also { (target as FuturesPositionResultHandler).invoke(t) }
        11 -> Unit.also { (target as FuturesPositionResultHandler).invoke(t) }
        12 -> Unit.also { (target as FuturesPositionResultHandler).invoke(t) }
        13 -> Unit.also { (target as FuturesPositionResultHandler).invoke(t) }
        14 -> Unit.also { (target as TradeResultHandler).invoke(t) }
        15 -> Unit.also { (target as TradeResultHandler).invoke(t) }
        16 -> Unit.also { (target as FuturesPositionResultHandler).invoke(t) }
        17 -> Unit.also { (target as FuturesPositionResultHandler).invoke(t) }
        18 -> Unit.also { (target as TradeResultHandler).invoke(t) }
        19 -> Unit.also { (target as FuturesPositionResultHandler).invoke(t) }
        20 -> Unit.also { (target as TradeResultHandler).invoke(t) }
        21 -> Unit.also { (target as FuturesPositionResultHandler).invoke(t) }
        22 -> Unit.also { (target as FuturesPositionResultHandler).invoke(t) }
        23 -> Unit.also { (target as FuturesPositionResultHandler).invoke(t) }
        24 -> Unit.also { (target as FuturesPositionResultHandler).invoke(t) }
        25 -> Unit.also { (target as FuturesPositionResultHandler).invoke(t) }
        26 -> Unit.also { (target as FuturesPositionResultHandler).invoke(t) }
        // Same pattern as kind 2, but the target is the position view model instead of the order
        // view model.
        27 -> Unit.also { (target as FuturesPositionViewModel).notifyFinish() }
        28 -> Unit.also { (target as FuturesPositionResultHandler).invoke(t) }
        else -> Unit.also { (target as FuturesPositionResultHandler).invoke(t) }
    }
}
