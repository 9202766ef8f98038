package com.obvator.poloniex

import android.os.Looper
import io.reactivex.Flowable
import java.util.concurrent.atomic.AtomicReference
import org.robolectric.Shadows.shadowOf

/**
 * Waits for [expected] to be the stored push token, running the main thread, where the messaging library
 * calls back; gives what was stored, or a marker when nothing matched in time.
 */
fun PoloniexApplication.awaitStoredPushToken(expected: String): String {
    val seen = AtomicReference<String>()
    @Suppress("UNCHECKED_CAST")
    val watch = (deviceManager.deviceRepository.observeDevices() as Flowable<String>)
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
