/*
 * Drives the app's push messaging service through handleIntent with the intents Play services
 * sends, then checks the stored token and the notifications seen through Robolectric's
 * NotificationManager shadow. The first test waits for the start's own token request to leave an
 * empty token before the NEW_TOKEN intent, so the later wait sees the new token rather than the
 * earlier empty one. The second test checks that a message carrying only a message id, and any
 * message while notifications are off, post nothing.
 */
package com.obvator.poloniex.alerts.services

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.awaitStoredPushToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The push service hands the app's messaging service a new token and messages, as intents the way
 * Play services delivers them; the token is kept, a message is shown on the push channel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class PoloFirebaseMessagingServiceTest {

    private val app = RuntimeEnvironment.getApplication() as PoloniexApplication
    private val manager = app.getSystemService(NotificationManager::class.java)!!

    /**
     * Builds a RECEIVE intent whose extras are the given key-value pairs, the shape in which
     * message data arrives.
     */
    private fun message(vararg data: Pair<String, String>) =
        Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(bundleOf(*data))

    @Test
    fun newTokenIsKeptAndAMessageIsShownOnThePushChannel() {
        // setupService creates the service and runs its onCreate, so it is ready for handleIntent.
        val service = Robolectric.setupService(PoloFirebaseMessagingService::class.java)
        // The start's own token request fails first (no messaging server here).
        assertEquals("", app.awaitStoredPushToken(""))

        service.handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "push-token-2"))
        assertEquals("push-token-2", app.awaitStoredPushToken("push-token-2"))

        service.handleIntent(message("title" to "BTC", "body" to "Price alert", "google.message_id" to "1"))
        // Drains the main looper so anything the service posted there has run before the shadow's
        // notifications are read.
        shadowOf(Looper.getMainLooper()).idle()
        val posted = shadowOf(manager).allNotifications
        assertEquals(1, posted.size)
        // The single notification is on the push channel, and that channel has been created on the
        // manager.
        assertEquals(PoloFirebaseMessagingService.CHANNEL_ID, posted[0].channelId)
        assertNotNull(manager.getNotificationChannel(PoloFirebaseMessagingService.CHANNEL_ID))
    }

    @Test
    fun emptyMessageOrNotificationsOffShowNothing() {
        val service = Robolectric.setupService(PoloFirebaseMessagingService::class.java)
        service.handleIntent(message("google.message_id" to "2"))
        assertTrue(shadowOf(manager).allNotifications.isEmpty())

        // Turns app notifications off on the shadow; areAppNotificationsEnabled must then report
        // false, and even a message with title and body posts nothing.
        shadowOf(manager).setNotificationsEnabled(false)
        assertFalse(PoloFirebaseMessagingService.areAppNotificationsEnabled(app))
        service.handleIntent(message("title" to "BTC", "body" to "Price alert", "google.message_id" to "3"))
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun deviceKeyStore() = DeviceKeyStore.install()
    }
}
