/*
 * Handles a nullable limit flag. Only true opens a tips dialog with the create-limit title and
 * content and the i_understand text, then calls clearTicker on the view model. Both false and null
 * do nothing.
 */
package com.obvator.poloniex.main.ticketreminder.spot

import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentSpotPriceChangeReminderBinding
import com.obvator.poloniex.widget.dialog.CommonTipsHorizontalDialog

/**
 * Shows the reminder limit dialog once the limit is reported, then resets the state.
 */
internal class SpotPriceChangeReminderFragmentObserveData42(
    private val fragment: SpotPriceChangeReminderFragment,
) {
    public suspend operator fun invoke(limitReached: Boolean?) {
        if (limitReached == true) {
            val binding: FragmentSpotPriceChangeReminderBinding =
                fragment.binding
            // Every string is resolved through binding.root.context, so the fragment's binding
            // must still be set when this runs.
            CommonTipsHorizontalDialog(
                binding.root.context,
                binding.root.context.getString(R.string.ticker_reminder_create_limit_title),
                binding.root.context.getString(R.string.ticker_reminder_create_limit_content),
                binding.root.context.getString(R.string.i_understand),
                null,
                226,
            ).show()
            fragment.viewModel.clearTicker()
        }
    }
}
