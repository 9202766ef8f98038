/*
 * Click handler for the futures price-change reminder. It either shows a bottom sheet for choosing
 * how often to remind, storing the chosen code on the fragment, or turns the entered percentage
 * into a fraction and asks the view model to create the rule. A rule is created only when app
 * notifications are enabled; otherwise a push-permission dialog is shown instead.
 */
package com.obvator.poloniex.main.ticketreminder.future

import android.view.View
import com.obvator.poloniex.R
import com.obvator.poloniex.alerts.services.PoloFirebaseMessagingService
import com.obvator.poloniex.main.message.PushPermissionDialog
import com.obvator.poloniex.main.nts.trade.CheckBoxBottomSheet
import com.obvator.poloniex.main.nts.trade.ReminderType
import com.obvator.poloniex.main.ticketreminder.viewmodel.FuturePriceChangeRemindViewModel
import java.math.BigDecimal

// action 0 opens the frequency picker, any other value creates the reminder rule
internal class FuturePriceChangeClickListener(
    private val fragment: FuturePriceChangeReminderFragment,
    private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (action == 0) {
            fragment.let {
                val list = arrayListOf<ReminderType>()
                // An option is pre-checked when its code matches the view model's current
                // frequency. The options are listed in the order 2, 0, 3.
                list.add(ReminderType((fragment.viewModel as FuturePriceChangeRemindViewModel).frequency == 2,
                    it.binding.root.context.getString(R.string.once_a_day_frequency), 2))
                list.add(ReminderType((fragment.viewModel as FuturePriceChangeRemindViewModel).frequency == 0,
                    it.binding.root.context.getString(R.string.reminder_only_once_frequency), 0))
                list.add(ReminderType((fragment.viewModel as FuturePriceChangeRemindViewModel).frequency == 3,
                    it.binding.root.context.getString(R.string.continuous_reminder_frequency), 3))
                // The picked code is written to the fragment's frequency, not directly to the view
                // model.
                val bottomSheet = CheckBoxBottomSheet(it.binding.root.context) { item ->
                    it.frequency = item.code
                }
                bottomSheet.setItems(list)
                bottomSheet.show()
            }
        } else {
            // The typed percent is divided by 100, so "5" is sent as "0.05". Text that does not
            // parse as a number returns without creating a rule.
            if (PoloFirebaseMessagingService.areAppNotificationsEnabled(fragment.binding.root.context)) {
                (fragment.viewModel as FuturePriceChangeRemindViewModel).createRule(
                    (fragment.binding.priceChange.text.toString().toBigDecimalOrNull() ?: return).divide(BigDecimal(100)).toPlainString()
                )
            } else {
                // The dialog's callback is empty, so nothing happens here after the dialog closes.
                PushPermissionDialog(fragment.binding.root.context) {
                }.show()
            }
        }
    }
}
