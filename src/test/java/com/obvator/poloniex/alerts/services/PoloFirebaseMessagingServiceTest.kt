package com.obvator.poloniex.alerts.services

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PoloFirebaseMessagingServiceTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val manager = context.getSystemService(NotificationManager::class.java)!!

    @Test
    fun pushMessageIsShownOnThePushChannel() {
        val service = Robolectric.setupService(PoloFirebaseMessagingService::class.java)

        service.onMessageReceived(RemoteMessage(mapOf("title" to "BTC", "body" to "Price alert")))

        val posted = shadowOf(manager).allNotifications
        assertEquals(1, posted.size)
        assertEquals(PoloFirebaseMessagingService.CHANNEL_ID, posted[0].channelId)
        assertNotNull(manager.getNotificationChannel(PoloFirebaseMessagingService.CHANNEL_ID))
    }

    @Test
    fun emptyMessageOrNotificationsOffShowNothing() {
        val service = Robolectric.setupService(PoloFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage(emptyMap()))
        assertTrue(shadowOf(manager).allNotifications.isEmpty())

        shadowOf(manager).setNotificationsEnabled(false)
        assertFalse(PoloFirebaseMessagingService.areAppNotificationsEnabled(context))
        service.onMessageReceived(RemoteMessage(mapOf("title" to "BTC", "body" to "Price alert")))
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }
}
