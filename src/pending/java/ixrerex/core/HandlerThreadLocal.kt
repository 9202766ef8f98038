package ixrerex.core

import android.os.Handler
import android.os.Looper

/**
 * Provides a [HandlerExecutor] for the [Looper] of the calling thread, or null if the thread has no looper.
 */
internal class HandlerThreadLocal : ThreadLocal<HandlerExecutor?>() {
    override fun initialValue(): HandlerExecutor? {
        return if (Looper.myLooper() == Looper.getMainLooper()) { // the main looper shares a single, lazily created executor
            // Reuses the holder's executor when one is already stored; otherwise a new one is
            // created and stored there.
            MainThreadExecutorHolder.instance ?: synchronized(MainThreadExecutorHolder::class.java) {
                HandlerExecutor(Handler(Looper.getMainLooper())).also { MainThreadExecutorHolder.instance = it }
            }
        } else if (Looper.myLooper() != null) {
            // Each other looper thread gets its own executor, created once per thread by
            // ThreadLocal.
            HandlerExecutor(Handler(Looper.myLooper()!!))
        } else null
    }
}
