/*
 * Posts a ready-built Notification carried in an intent, after first reporting the broadcast to
 * the analytics tracking helper. Only ACTION_SEND_NOTIFICATION is handled; the notification and
 * its id are read from the intent's extras.
 */
package com.obvator.poloniex.domain.download

import android.Manifest
import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

internal class NotificationReceiver : BroadcastReceiver() {

	override fun onReceive(context: Context, intent: Intent) {
		PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)

		if (intent.action == ACTION_SEND_NOTIFICATION) {
			val notification = intent.getParcelableExtra<Notification>(EXTRA_NOTIFICATION)
			// Without EXTRA_ID the id is 1, so such posts replace one another.
			val id = intent.getIntExtra(EXTRA_ID, 1)

			// On Android 13 and later, without POST_NOTIFICATIONS the notification is dropped
			// silently.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				val hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
				if (hasPermission != PackageManager.PERMISSION_GRANTED) {
					return
				}
			}

			// A missing or null notification extra posts nothing.
			if (notification != null) {
				NotificationManagerCompat.from(context).notify(id, notification)
			}
		}

	}

	companion object {
		const val ACTION_SEND_NOTIFICATION = "intent.action.SEND_NOTIFICATION"
		const val EXTRA_NOTIFICATION = "EXTRA_NOTIFICATION"
		const val EXTRA_ID = "EXTRA_ID"
	}

}
