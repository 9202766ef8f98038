package com.obvator.poloniex

import com.google.android.gms.tasks.Tasks
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The start asks the messaging service for the device's push token and keeps what it gets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PoloniexApplication::class)
class DeviceTokenListenerTest {

    private val app = RuntimeEnvironment.getApplication() as PoloniexApplication

    @Test
    fun pushTokenIsKeptAndAFailedRequestClearsIt() {
        // No messaging server answers here, so the start keeps an empty token.
        assertEquals("", app.awaitStoredPushToken(""))

        val listener = DeviceTokenListener(app)
        listener.onComplete(Tasks.forResult("push-token-1"))
        assertEquals("push-token-1", app.awaitStoredPushToken("push-token-1"))

        listener.onComplete(Tasks.forException(IOException("SERVICE_NOT_AVAILABLE")))
        assertEquals("", app.awaitStoredPushToken(""))
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun deviceKeyStore() = DeviceKeyStore.install()
    }
}
