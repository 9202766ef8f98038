package com.obvator.poloniex

import android.os.Looper
import com.google.android.gms.tasks.Tasks
import io.reactivex.Flowable
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J71: the start asks the messaging service for the device's push token and keeps what it gets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class DeviceTokenListenerTest {

    private val app = RuntimeEnvironment.getApplication() as PoloniexApplication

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

    @Test
    fun pushTokenIsKeptAndAFailedRequestClearsIt() {
        // No messaging server answers here, so the start keeps an empty token.
        assertEquals("", storedToken(""))

        val listener = DeviceTokenListener(app)
        listener.onComplete(Tasks.forResult("push-token-1"))
        assertEquals("push-token-1", storedToken("push-token-1"))

        listener.onComplete(Tasks.forException(IOException("SERVICE_NOT_AVAILABLE")))
        assertEquals("", storedToken(""))
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun deviceKeyStore() = DeviceKeyStore.install()
    }
}
