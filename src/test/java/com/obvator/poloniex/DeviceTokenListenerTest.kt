package com.obvator.poloniex

import android.os.Looper
import com.google.android.gms.tasks.Tasks
import io.reactivex.Flowable
import java.io.IOException
import java.util.concurrent.TimeUnit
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

    private fun storedToken(expected: String): String =
        @Suppress("UNCHECKED_CAST")
        (app.deviceManager.deviceRepository.observeDevices() as Flowable<String>)
            .filter { it == expected }
            .timeout(10, TimeUnit.SECONDS)
            .blockingFirst()

    @Test
    fun pushTokenIsKeptAndAFailedRequestClearsIt() {
        // No messaging server answers here, so the start keeps an empty token.
        shadowOf(Looper.getMainLooper()).idle()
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
