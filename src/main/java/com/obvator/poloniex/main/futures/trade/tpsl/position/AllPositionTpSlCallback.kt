/*
 * Runs one of several UI outcomes on the all-position TP/SL fragment, chosen by the action code
 * fixed at construction. Codes 0 and 3 finish the host activity, 2 sets RESULT_OK before
 * finishing, and any other code shows the order-modify success toast and then finishes.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import android.app.Activity
import com.velrivex.design.view.PoloToast
import com.velrivex.design.widgets.PoloLoadingDialog
import com.obvator.poloniex.R

class AllPositionTpSlCallback(val fragment: AllPositionTpSlFragment, val action: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (action) {
            0 -> {
                val activity = fragment.activity
                if (activity != null) {
                    activity.finish()
                }
                return Unit
            }
            1 -> {
                // Code 1 is the only branch that returns something other than Unit: a new
                // PoloLoadingDialog on the binding root's context, which callers must cast to use.
                return PoloLoadingDialog(fragment.binding.root.context, true)
            }
            2 -> {
                val activity = fragment.activity
                if (activity != null) {
                    activity.setResult(Activity.RESULT_OK)
                }
                val activity1 = fragment.activity
                if (activity1 != null) {
                    activity1.finish()
                }
                return Unit
            }
            3 -> {
                val activity = fragment.activity
                if (activity != null) {
                    activity.finish()
                }
                return Unit
            }
            else -> {
                // requireContext throws if the fragment is detached, unlike the null-checked
                // activity lookups in the other branches.
                PoloToast.showResource(fragment.requireContext(), R.string.order_modify_request_success, PoloToast.Duration.AUTO, R.drawable.design_ic_toast_success)
                val activity = fragment.activity
                if (activity != null) {
                    activity.finish()
                }
                return Unit
            }
        }
    }
}
