/*
 * Drains a blocking queue of requests on a background-priority thread and hands each request to
 * the executor, so sends run off this thread and may overlap. The loop blocks in take() until a
 * request arrives, and shutdown() sets the stop flag once and interrupts the thread to end run().
 */
package com.cylabex.network.websocket.core

import android.os.Process
import com.google.gson.Gson
import com.cylabex.network.websocket.utils.Logger
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

class RestfulDispatcher(
    private val network: RequestSender,
    private val queue: BlockingQueue<WebSocketRequest>,
    private val executor: ExecutorService,
) : Thread("RestfulDispatcher") {

    private val stopped = AtomicBoolean(false)

    fun shutdown() {
        if (stopped.compareAndSet(false, true)) {
            interrupt()
        }
    }

    override fun run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
        while (true) {
            try {
                processNext()
            } catch (e: InterruptedException) {
                // An interrupt without an earlier shutdown() is ignored and the loop keeps taking
                // requests. After shutdown(), the interrupt status is restored before returning.
                if (stopped.get()) {
                    Thread.currentThread().interrupt()
                    Logger.debug { "RestfulDispatcher quit..." }
                    return
                }
            }
        }
    }

    private fun processNext() {
        val request = queue.take()
        Logger.debug { "RestfulDispatcher request = ${Gson().toJson(request)}" }
        executor.execute {
            network.send(request)
        }
    }
}
