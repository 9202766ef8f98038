/*
 * Sends the user to system settings for the app or for its notifications, and decides when to
 * offer a dialog asking to turn notifications on. The dialog is gated in order by three checks:
 * notifications already on, a stored flag, and a 14-day gap since the last request time kept in
 * preferences.
 */
package com.obvator.poloniex.utils

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.provider.Settings
import com.obvator.poloniex.alerts.services.PoloFirebaseMessagingService
import com.obvator.poloniex.main.message.PushPermissionDialog
import java.util.concurrent.TimeUnit

object NotificationUtils {
    @JvmStatic
    fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package-scheme URI names this app, so settings opens its own details page.
        intent.data = Uri.fromParts("package", context.packageName, null)
        context.startActivity(intent)
    }

    @JvmStatic
    fun openNotificationSettings(context: Context) {
        // Opens this app's notification settings screen in system settings.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        // Starting an activity from a context that is not an activity needs NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    @JvmStatic
    fun requestNotificationPermissionIfNeeded(
        context: Context,
        sharedPreferences: SharedPreferences
    ) {
        if (PoloFirebaseMessagingService.areAppNotificationsEnabled(context)) {
            return
        }
        val hasRequestedPermission = sharedPreferences.getBoolean(
            "allow_notification_permission",
            false
        )
        // This method only reads the flag. Once it is true, no dialog is shown from here.
        if (hasRequestedPermission) {
            return
        }
        val lastRequestTimeMs = sharedPreferences.getLong("last_date_request_notification_permission", -1)
        val currentTimeMs = System.currentTimeMillis()
        // A missing time reads as -1, so the first call goes on. If the last request was 10 days
        // ago the call returns; after 15 days the dialog is shown again.
        if (lastRequestTimeMs > 0 && currentTimeMs - lastRequestTimeMs < TimeUnit.DAYS.toMillis(14)) {
            return
        }

        // The new time is saved before the dialog is built, while the old time still goes to the
        // request object.
        sharedPreferences.edit().putLong(
            "last_date_request_notification_permission",
            currentTimeMs
        )
            .apply()

        val dialog = PushPermissionDialog(
            context,
            NotificationPermissionRequest(sharedPreferences, lastRequestTimeMs, context)
        )
        dialog.show()
    }
}
