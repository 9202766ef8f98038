/*
 * Turns a true value on a nullable Boolean flow into a short positive toast, then resets
 * configCurrencyResult in the fragment's view model state.
 */
package com.obvator.poloniex.main.brilavo

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

// Shows the success toast and clears the flag so it is not shown again.
suspend fun collectSuccessToast(flow: Flow<Boolean?>, fragment: BrilavoHomeFragment) {
    flow.collectLatest {
        // Only true shows the toast; null and false do nothing.
        if (it == true) {
            PoloToast.show(
                fragment.requireContext(),
                fragment.binding.root.context.getString(R.string.operation_success),
                PoloToast.Duration.SHORT,
                R.drawable.design_svg_polotoast_positive
            )
            // Runs after the toast is shown, and marks the result as handled.
            fragment.viewModel.mutableState.update { uiState ->
                uiState.copy(configCurrencyResult = null)
            }
        }
    }
}
