/*
 * Reports a failed rule deletion: for a non-null error it hides two views, shows a negative toast
 * with the message or the no-network text, then resets the view model state.
 */
package com.obvator.poloniex.main.ticketreminder

import android.view.View
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R

internal suspend fun ReminderRuleManageFragment.handleDeleteRuleError(error: String?) {
    // A null error leaves views, toast and state untouched.
    if (error == null) return
    binding.srlRobot.visibility = View.GONE
    binding.llLinearRoot.visibility = View.GONE

    // An empty error message means the request never reached the server
    PoloToast.show(
        binding.root.context,
        if (error.isEmpty()) {
            binding.root.context.getString(R.string.no_network)
        } else {
            error
        },
        PoloToast.Duration.SHORT,
        toastIcon = R.drawable.design_svg_polotoast_negative
    )
    viewModel.resetState()
}
