/*
 * Shows a short success toast whenever the view model's delete-rule result changes to a non-null
 * value, then resets the view model state.
 */
package com.obvator.poloniex.main.ticketreminder

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun ReminderRuleManageFragment.observeDeleteRuleSuccess() {
    viewModel.state.map { it.deleteRuleSuccess }.distinctUntilChanged().collectLatest {
        // A null result shows no toast and leaves the state unreset.
        if (it == null) return@collectLatest

        PoloToast.show(
            binding.root.context,
            binding.root.context.getString(R.string.deleted_successfully),
            PoloToast.Duration.SHORT,
            iconId = R.drawable.design_svg_polotoast_positive
        )
        viewModel.resetState()
    }
}
