/*
 * Handles the two buttons of the spot price reminder screen, chosen by kind. One opens a bottom
 * sheet listing reminder frequencies; it receives CallbackDispatcher(fragment, 4) to handle the
 * choice. The other validates the typed price and asks the view model to create a rule, or shows a
 * push-permission dialog when app notifications are off. Both branches end by reporting the click
 * to the analytics tracker.
 */
package com.obvator.poloniex.main.ticketreminder.spot

import android.view.View
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.alerts.services.PoloFirebaseMessagingService
import com.obvator.poloniex.main.message.PushPermissionDialog
import com.obvator.poloniex.main.nts.trade.CheckBoxBottomSheet
import com.obvator.poloniex.main.nts.trade.ReminderType
import com.obvator.poloniex.main.weldania.detail.WeldaNiaDetailLambda
import com.obvator.poloniex.main.ticketreminder.CallbackDispatcher
import com.obvator.poloniex.main.ticketreminder.viewmodel.SpotPriceRemindViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

// kind 0 opens the frequency picker, any other kind submits the price rule.
class SpotPriceReminderClickListener(
    val fragment: SpotPriceReminderFragment,
    val kind: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                CheckBoxBottomSheet(
                    fragment.binding.root.context,
                    CallbackDispatcher(fragment, 4)
                ).apply {
                    // Three options are listed in the order once a day (2), only once (0) and
                    // continuous (3). Each starts checked when its code equals the view model's
                    // current frequency, so at most one is pre-checked.
                    setItems(
                        arrayListOf<ReminderType>().apply {
                            add(
                                ReminderType(
                                    (fragment.viewModel as SpotPriceRemindViewModel).frequency == 2,
                                    fragment.binding.root.context.getString(R.string.once_a_day_frequency),
                                    2
                                )
                            )
                            add(
                                ReminderType(
                                    (fragment.viewModel as SpotPriceRemindViewModel).frequency == 0,
                                    fragment.binding.root.context.getString(R.string.reminder_only_once_frequency),
                                    0
                                )
                            )
                            add(
                                ReminderType(
                                    (fragment.viewModel as SpotPriceRemindViewModel).frequency == 3,
                                    fragment.binding.root.context.getString(R.string.continuous_reminder_frequency),
                                    3
                                )
                            )
                        }
                    )
                }.show()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                (fragment.viewModel as SpotPriceRemindViewModel).state.value.ticker?.let {
                    // Nothing happens until the view model holds a ticker, and a price that does
                    // not parse as a Double is dropped silently. In both cases the click is still
                    // tracked at the end.
                    val input = fragment.binding.price.text.toString()
                    if (input.toDoubleOrNull() == null) return@let
                    // The accepted range is 0.001 to 1000 times the ticker's close price, bounds
                    // included. For a close of 50 that is 0.05 to 50000, so an input of 60000
                    // shows the range tip. An empty close skips this check.
                    if (it.close.isNotEmpty() &&
                        (input.toDouble() > it.close.toDouble() * 1000 || input.toDouble() < it.close.toDouble() * 0.001)
                    ) {
                        PoloToast
                            .show(
                                fragment.binding.root.context,
                                fragment.binding.root.context.getString(R.string.reminder_price_range_tip)
                            )
                    } else if (PoloFirebaseMessagingService.areAppNotificationsEnabled(fragment.binding.root.context)) {
                        (fragment.viewModel as SpotPriceRemindViewModel).createRule(
                            if (it.close.isNotEmpty() && input.toDouble() > it.close.toDouble()) {
                                // Direction 1 means the target is above the close. A target equal
                                // to or below it gets 2, as does any target when close is empty.
                                // With a close of 50, an input of 55 gives 1 and an input of 50
                                // gives 2.
                                1
                            } else {
                                2
                            }, input
                        )
                    } else {
                        // When notifications are off, no rule is created; this dialog is shown
                        // instead.
                        PushPermissionDialog(
                            fragment.binding.root.context,
                            WeldaNiaDetailLambda(fragment, 14)
                        ).show()
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

}
