/*
 * Shows a short success toast when a true value arrives and then clears configCurrencyResult in
 * the view model state; false values do nothing and leave that state as it is.
 */
package com.obvator.poloniex.main.brilavo

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ObserveDataToastCollector(
    private val fragment: BrilavoAssetsFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // requireContext throws IllegalStateException when the fragment is detached, so
            // configCurrencyResult then stays set.
            val context = fragment.requireContext()
            PoloToast.show(
                context = context,
                text = fragment.binding.root.context.getString(R.string.operation_success),
                duration = PoloToast.Duration.SHORT,
                iconId = R.drawable.design_svg_polotoast_positive
            )
            // Clearing runs only after the toast call returns, so configCurrencyResult is reset
            // only for a true value whose toast was shown.
            fragment.viewModel.mutableState.update { it.copy(configCurrencyResult = null) }
        }
    }
}
