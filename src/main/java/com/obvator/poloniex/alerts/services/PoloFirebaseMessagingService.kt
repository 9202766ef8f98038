package com.obvator.poloniex.alerts.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.R
import timber.log.Timber

/**
 * Receives the app's push messages and shows each as a notification on the push channel; the companion
 * holds the push switches (topic subscriptions) and the notification checks the settings screens use.
 */
class PoloFirebaseMessagingService : FirebaseMessagingService() {

    /** A new push token replaces the stored one, as the token fetched at start does (DeviceTokenListener). */
    override fun onNewToken(token: String) {
        Timber.d("push token refreshed")
        (application as? PoloniexApplication)?.deviceManager?.deviceRepository?.updateDeviceToken(token)?.subscribe()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val title = message.data["title"]
        val body = message.data["body"] ?: message.data["message"]
        if (title.isNullOrEmpty() && body.isNullOrEmpty()) return
        if (!areAppNotificationsEnabled(this)) return
        createChannel(this)
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_logo_mono_light)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .build()
        NotificationManagerCompat.from(this).notify(message.hashCode(), notification)
    }

    interface OnSubscriptionResultListener {
        fun onSuccess()

        /** [updateIsChecked]: whether the caller should put its switch back to the previous state. */
        fun onFailure(updateIsChecked: Boolean)
    }

    companion object {
        const val CHANNEL_ID = "PUSH_CHANNEL_ID"
        private const val TOPIC_PUSH = "push"
        private const val TOPIC_MARKETING = "marketing"

        /** Whether the user lets the app post notifications at all (system settings). */
        @JvmStatic
        fun areAppNotificationsEnabled(context: Context): Boolean =
            NotificationManagerCompat.from(context).areNotificationsEnabled()

        /** Whether notifications are allowed for the app and, from Android O, its push channel is not muted. */
        @JvmStatic
        fun areNotificationsEnabled(context: Context): Boolean {
            if (!areAppNotificationsEnabled(context)) return false
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true
            val channel = context.getSystemService(NotificationManager::class.java)?.getNotificationChannel(CHANNEL_ID)
            return channel == null || channel.importance != NotificationManager.IMPORTANCE_NONE
        }

        /** Registers the push channel (Android O and later); registering it again changes nothing. */
        @JvmStatic
        fun createChannel(context: Context) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
            val channel = NotificationChannel(
                CHANNEL_ID,
                context.getString(R.string.notifications),
                NotificationManager.IMPORTANCE_HIGH
            )
            context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }

        /** Subscribes to, or leaves, the marketing messages. */
        @JvmStatic
        fun setMarkingPushNotificationPreference(enabled: Boolean) {
            FirebaseMessaging.getInstance().run {
                if (enabled) subscribeToTopic(TOPIC_MARKETING) else unsubscribeFromTopic(TOPIC_MARKETING)
            }.addOnFailureListener { Timber.e(it, "marketing push preference not saved") }
        }

        /** Subscribes to, or leaves, the app's push messages and reports the outcome to [listener]. */
        @JvmStatic
        fun setPushEnabled(enabled: Boolean, listener: OnSubscriptionResultListener) {
            FirebaseMessaging.getInstance().run {
                if (enabled) subscribeToTopic(TOPIC_PUSH) else unsubscribeFromTopic(TOPIC_PUSH)
            }.addOnCompleteListener { task ->
                if (task.isSuccessful) listener.onSuccess() else listener.onFailure(true)
            }
        }
    }
}
