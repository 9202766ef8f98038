/*
 * Shows a short negative toast for each non-null delete-rule error in the view model's state, then
 * calls resetState.
 */
package com.obvator.poloniex.main.ticketreminder

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

@Suppress("EXPERIMENTAL_API_USAGE")
internal suspend fun ReminderRuleManageFragment.observeDeleteRuleError() {
    viewModel.state
        .map { it.deleteRuleErrorMSg }
        .collectLatest {
            // A null message skips both the toast and the reset.
            it?:return@collectLatest
            val context = binding.root.context
            // Without distinctUntilChanged, the same message appearing in several state emissions
            // is toasted each time, and an empty message shows the no_network text.
            PoloToast.show(
                context,
                if(it.isEmpty()) binding.root.context.getString(R.string.no_network)
                else it,
                PoloToast.Duration.SHORT,
                R.drawable.design_svg_polotoast_negative
            )
            viewModel.resetState()
        }
}
