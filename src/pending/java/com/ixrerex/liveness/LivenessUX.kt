/*
 * Kotlin handle to a native liveness session identified by ptr, created only through the native
 * create overloads for premium or standard configurations. Loading the native type in the
 * companion initializer ensures it runs before any create call. A run reports completion through a
 * RunHandler, which the suspend overload turns into a coroutine result, and close releases the
 * native side.
 */
package com.ixrerex.liveness

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class LivenessUX private constructor(
    private val ptr: Long
): AutoCloseable {

    interface RunHandler {
        fun onFinishRun(exception: Exception?)
    }

    interface EventHandler {
        fun onReceiveEvent(event: DaClient2.EventView)
        fun onReceiveEventForForwarding(nativeEvent: Long)
    }

    companion object {
        init {
            // Runs once, when the companion is first initialized.
            loadType()
        }

        @JvmStatic
        private external fun loadType()

        @JvmStatic
        external fun create(configurations: PremiumLivenessConfigurations): LivenessUX

        @JvmStatic
        external fun create(configurations: StandardLivenessConfigurations): LivenessUX
    }

    /**
     * Reports closed whenever the handle holds zero.
     */
    val isClosed: Boolean
        get() = this.ptr == 0L

    external fun run(handler: RunHandler?)
    external fun cancel()
    external fun onBeforeFrame()
    external fun onAfterFrame()
    external fun onReceiveNativeEvent(nativeEvent: Long)
    external fun setEventHandler(eventHandler: EventHandler?)

    override external fun close()

    /**
     * Suspends until onFinishRun fires, throwing the given exception or returning Unit; a second
     * onFinishRun call for the same run would throw IllegalStateException from the continuation.
     */
    suspend fun run(): Unit =
        suspendCoroutine { continuation ->
            this@LivenessUX.run(object : RunHandler {
                override fun onFinishRun(exception: Exception?) {
                    if (exception != null) {
                        continuation.resumeWithException(exception)
                    }
                    else {
                        continuation.resume(Unit)
                    }
                }
            })
        }
}
