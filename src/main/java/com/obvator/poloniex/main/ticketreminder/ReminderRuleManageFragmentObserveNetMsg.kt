/*
 * Shows a short negative toast when the state's netMsg changes to a non-null value, using the
 * no_network string if the message is empty, then calls resetState on the view model.
 */
package com.obvator.poloniex.main.ticketreminder

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@Suppress("EXPERIMENTAL_API_USAGE")
internal suspend fun ReminderRuleManageFragment.observeNetMsg() {
    // The toast shows only when netMsg changes, not on every state emission.
    viewModel.state
        .map { it.netMsg }
        .distinctUntilChanged()
        .collectLatest {
            // A null netMsg is skipped with no toast and no reset.
            it ?: return@collectLatest
            PoloToast.show(
                binding.root.context,
                it.ifEmpty { binding.root.context.getString(R.string.no_network) },
                PoloToast.Duration.SHORT,
                R.drawable.design_svg_polotoast_negative
            )
            viewModel.resetState()
        }
}
