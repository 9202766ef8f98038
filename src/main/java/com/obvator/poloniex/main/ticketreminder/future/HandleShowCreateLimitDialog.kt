/*
 * Shows a one-button tip dialog about the reminder creation limit when passed true, then calls
 * clearNetMsg on the view model; other values do nothing.
 */
package com.obvator.poloniex.main.ticketreminder.future

import com.obvator.poloniex.R
import com.obvator.poloniex.main.ticketreminder.viewmodel.FuturePriceChangeRemindViewModel
import com.obvator.poloniex.widget.dialog.CommonTipsHorizontalDialog

internal class FuturePriceChangeReminderFragmentObserveData4(
    private val fragment: FuturePriceChangeReminderFragment
) {
    suspend fun invoke(b: Boolean?) {

        // Both null and false skip the dialog and the clearNetMsg call; only an explicit true
        // shows it.
        if (b == true) {
            // The title, content and button texts all come from string resources through the
            // binding root's context.
            CommonTipsHorizontalDialog(
                fragment.binding.root.context,
                title = fragment.binding.root.context.getString(R.string.ticker_reminder_create_limit_title),
                content = fragment.binding.root.context.getString(R.string.ticker_reminder_create_limit_content),
                positionButtonName = fragment.binding.root.context.getString(R.string.i_understand)
            ).show()
            (fragment.viewModel as FuturePriceChangeRemindViewModel).clearNetMsg()
        }
    }
}
