/*
 * Takes requests one at a time from a blocking queue on a background-priority thread and sends
 * each one on that thread. Socket sends therefore leave in queue order, and the next take waits
 * for the current send to finish. shutdown() sets the stop flag once and interrupts the blocked
 * take(), while other interrupts are ignored.
 */
package com.cylabex.network.websocket.core

import android.os.Process
import com.google.gson.Gson
import com.cylabex.network.websocket.utils.Logger
import java.util.concurrent.BlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

class SocketDispatcher constructor(
    private val network: RequestSender,
    private val queue: BlockingQueue<WebSocketRequest>
) : Thread("SocketDispatcher") {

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
                if (stopped.get()) {
                    Thread.currentThread().interrupt()
                    Logger.debug { "SocketDispatcher quit..." }
                    return
                }
            }
        }
    }

    private fun processNext() {
        val request = queue.take()
        Logger.debug { "SocketDispatcher request = ${Gson().toJson(request)}" }
        network.send(request)
    }
}
