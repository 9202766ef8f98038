/*
 * Handles taps on a reminder-info screen with one listener class whose behaviour is fixed by the
 * action type given at construction, acting on the fragment's activity, binding or ticker
 * navigation.
 */
package com.obvator.poloniex.main.ticketreminder

import android.os.Build
import android.view.View

import com.obvator.poloniex.alerts.services.PoloFirebaseMessagingService
import com.obvator.poloniex.utils.NotificationUtils

// Action types: 0 goes back, 1 hides the tip, 2 opens the notification settings, any other opens the ticker.
class ReminderInfoClickListener(
    private val fragment: SymbolReminderInfoFragment,
    private val actionType: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                // If the fragment is detached, activity is null and the tap does nothing.
                fragment.activity?.onBackPressed()
            }

            1 -> {
                fragment.binding.tipLayout.visibility = View.GONE
            }

            2 -> {
                // Notification channels exist only from API 26, so createChannel is called only
                // there before the app settings are opened.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    PoloFirebaseMessagingService.createChannel(fragment.binding.root.context)
                }
                val context = fragment.binding.root.context
                NotificationUtils.openAppSettings(context)
            }

            else -> {
                fragment.openTickerFragment()
            }
        }
    }
}
