package com.obvator.poloniex.alerts.services

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import com.obvator.poloniex.DeviceKeyStore
import com.obvator.poloniex.PoloniexApplication
import io.reactivex.Flowable
import java.util.concurrent.atomic.AtomicReference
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
 * J71: the push service hands the app's messaging service a new token and messages, as intents the way
 * Play services delivers them; the token is kept, a message is shown on the push channel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class PoloFirebaseMessagingServiceTest {

    private val app = RuntimeEnvironment.getApplication() as PoloniexApplication
    private val manager = app.getSystemService(NotificationManager::class.java)!!

    /** Waits for [expected] to be stored, running the main thread, where the messaging library calls back. */
    private fun storedToken(expected: String): String {
        val seen = AtomicReference<String>()
        @Suppress("UNCHECKED_CAST")
        val watch = (app.deviceManager.deviceRepository.observeDevices() as Flowable<String>)
            .filter { it == expected }
            .subscribe { seen.set(it) }
        val end = System.currentTimeMillis() + 10_000
        while (seen.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        watch.dispose()
        return seen.get() ?: "<nothing stored>"
    }

    private fun message(vararg data: Pair<String, String>) =
        Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(bundleOf(*data))

    @Test
    fun newTokenIsKeptAndAMessageIsShownOnThePushChannel() {
        val service = Robolectric.setupService(PoloFirebaseMessagingService::class.java)
        // The start's own token request fails first (no messaging server here).
        assertEquals("", storedToken(""))

        service.handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "push-token-2"))
        assertEquals("push-token-2", storedToken("push-token-2"))

        service.handleIntent(message("title" to "BTC", "body" to "Price alert", "google.message_id" to "1"))
        shadowOf(Looper.getMainLooper()).idle()
        val posted = shadowOf(manager).allNotifications
        assertEquals(1, posted.size)
        assertEquals(PoloFirebaseMessagingService.CHANNEL_ID, posted[0].channelId)
        assertNotNull(manager.getNotificationChannel(PoloFirebaseMessagingService.CHANNEL_ID))
    }

    @Test
    fun emptyMessageOrNotificationsOffShowNothing() {
        val service = Robolectric.setupService(PoloFirebaseMessagingService::class.java)
        service.handleIntent(message("google.message_id" to "2"))
        assertTrue(shadowOf(manager).allNotifications.isEmpty())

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
