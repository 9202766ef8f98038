/*
 * Supplies objects and side effects to the partial-position TP/SL fragment by action code: a
 * loading dialog, a reset that clears algoOrderId and shows the placeholder, cancellation of every
 * order in the adapter, or by default a new adapter wired to the change handler.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import com.velrivex.design.widgets.PoloLoadingDialog
import com.obvator.poloniex.main.futures.trade.tpsl.adapter.PositionTpSlInfoAdapter

class PartPositionTpSlProvider(val fragment: PartPositionTpSlFragment, val action: Int) : () -> Any {
    override fun invoke(): Any {
        return when (action) {
            0 -> PoloLoadingDialog(fragment.binding.root.context, true)
            1 -> {
                fragment.algoOrderId = null
                fragment.showPlaceholder()
                // Side-effect branches return Unit to fit the () -> Any type.
                Unit
            }
            2 -> {
                fragment.viewModel.cancelSmartOrders(fragment.adapter.items)
                Unit
            }
            else -> PositionTpSlInfoAdapter(
                PartPositionTpSlChangeHandler(fragment, 4),
                PartPositionTpSlChangeHandler(fragment, 0)
            )
        }
    }
}
