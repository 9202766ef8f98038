/*
 * Handles clicks on the price reminder screen. Mode 0 builds three frequency choices from the view
 * model's current frequency and shows them in a bottom sheet. Any other mode checks the typed
 * price against the ticker's close. It then shows a range toast, creates a rule through the view
 * model, or asks for push permission when notifications are off. Every click is reported to
 * analytics afterwards, whatever branch it took.
 */
package com.obvator.poloniex.main.ticketreminder.future

import android.view.View
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.obvator.poloniex.R
import com.obvator.poloniex.alerts.services.PoloFirebaseMessagingService
import com.obvator.poloniex.main.message.PushPermissionDialog
import com.obvator.poloniex.main.nts.trade.CheckBoxBottomSheet
import com.obvator.poloniex.main.nts.trade.ReminderType
import com.obvator.poloniex.main.weldania.detail.WeldaNiaDetailLambda
import com.obvator.poloniex.main.ticketreminder.CallbackDispatcher
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FuturePriceReminderClickListener(
    private val sourceFragment: FuturePriceReminderFragment,
    private val mode: Int
) : View.OnClickListener {

  override fun onClick(v: View?) {
    when (mode) {
      // pick the reminder frequency
      0 -> {
        // The order is once a day (2), only once (0), then continuous (3). The first argument is
        // true only for the entry whose code equals viewModel.frequency.
        val reminderTypes = ArrayList<ReminderType>()
        reminderTypes.add(
            ReminderType(
                sourceFragment.viewModel.frequency == 2,
                sourceFragment.binding.root.context.getString(R.string.once_a_day_frequency),
                2
            )
        )
        reminderTypes.add(
            ReminderType(
                sourceFragment.viewModel.frequency == 0,
                sourceFragment.binding.root.context.getString(R.string.reminder_only_once_frequency),
                0
            )
        )
        reminderTypes.add(
            ReminderType(
                sourceFragment.viewModel.frequency == 3,
                sourceFragment.binding.root.context.getString(R.string.continuous_reminder_frequency),
                3
            )
        )

        // The sheet reports its result through a CallbackDispatcher built with the fragment and 2,
        // not through this listener.
        val sheet = CheckBoxBottomSheet<ReminderType>(
            sourceFragment.binding.root.context,
            CallbackDispatcher(sourceFragment, 2)
        )
        sheet.setItems(reminderTypes)
        sheet.showSheet()
      }

      else -> {
        // The ticker is read from the current state value once for each click, so later state
        // changes do not affect this click.
        val ticker = sourceFragment.viewModel.state.value.ticker

        // Without a ticker or a parsable price the click only gets tracked.
        if (ticker != null) {
          // The price stays a String when it is passed to createRule; it is only parsed to Double
          // for the checks.
          val price = sourceFragment.binding.price.text.toString()

          when {
            price.toDoubleOrNull() == null -> {}
            // price is outside latest price * 0.001 .. latest price * 1000
            ticker.close != null && (
                price.toDouble() > ticker.close.decimalOrDefault("0").toDouble() * 1000
                    || price.toDouble() < ticker.close
                    .decimalOrDefault("0").toDouble() * 0.001) -> {
              // Both bounds are strict. With a close of 50, prices from 0.05 to 50000 pass, while
              // 60000 or 0.01 land here. A null close skips this check entirely.
              PoloToast.show(
                  sourceFragment.binding.root.context,
                  sourceFragment.binding.root.context.getString(R.string.reminder_price_range_tip)
              )
            }

            else -> {
              val context = sourceFragment.binding.root.context

              // Notifications are checked only after the price passes, so an invalid price never
              // opens the permission dialog. The rule condition is 1 when the price is strictly
              // above the close, else 2. With a close of 50, a price of 55 gives 1, and 50 or 45
              // give 2.
              if (PoloFirebaseMessagingService.areAppNotificationsEnabled(context)) {
                // to create a price reminder
                sourceFragment.viewModel.createRule(
                    condition = if (price.toDouble() > ticker.close
                            .decimalOrDefault("0").toDouble()
                    ) 1 else 2,
                    price = price
                )
              } else {
                // No rule is created on this path. The dialog gets a WeldaNiaDetailLambda built
                // with the fragment and 12.
                PushPermissionDialog(
                  sourceFragment.binding.root.context,
                  WeldaNiaDetailLambda(sourceFragment, 12),
                ).show()
              }
            }
          }
        }
      }
    }

    // Reached for every click in both modes, including clicks that end with no action, a toast or
    // the dialog.
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
  }
}
