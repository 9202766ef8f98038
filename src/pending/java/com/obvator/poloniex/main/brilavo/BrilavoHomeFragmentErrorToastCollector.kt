/*
 * Shows a short negative toast with the given message, or the no-network string when it is null,
 * then resets errorMessage in the view model state.
 */
package com.obvator.poloniex.main.brilavo

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.update

class BrilavoHomeFragmentErrorToastCollector(private val fragment: BrilavoHomeFragment) {

    /**
     * requireContext throws when the fragment is not attached to a context.
     */
    suspend operator fun invoke(message: String?) {
        PoloToast.b(
            fragment.requireContext(),
            message ?: fragment.binding.root.context.getString(R.string.no_network),
            PoloToast.Duration.SHORT,
            R.drawable.design_svg_polotoast_negative,
        )
        // The error has been shown, so clear it from the state.
        fragment.viewModel.mutableState.update {
            it.copy(errorMessage = null)
        }
    }
}
