/*
 * Runs a one-second polling loop on its own handler thread that sends each queued heartbeat
 * request whose interval divides the current tick count. start() schedules the first tick, and
 * each tick copies the shared queue, sends the matching requests and reschedules itself. quit()
 * removes the pending tick before stopping the looper.
 */
package com.cylabex.network.websocket.core

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.cylabex.network.websocket.utils.Logger
import com.cylabex.network.websocket.utils.NetworkUtils2
import java.util.ArrayList
import java.util.Queue
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger

class HeartbeatDispatcher(
    private val network: RequestSender,
    private val queue: Queue<WebSocketRequest>,
    private val executor: ExecutorService,
) : HandlerThread("HeartbeatDispatcher") {

    private val tickCounter = AtomicInteger()
    private val pendingRequests: MutableList<WebSocketRequest> = ArrayList()
    /**
     * Lazy because getLooper() waits until the started thread has prepared its looper, so the
     * handler is first needed in start() after super.start().
     */
    private val handler by lazy {
        object : Handler(looper) {
            override fun handleMessage(msg: Message) {
                if (msg.what == 1) {
                    dispatchHeartbeats()
                    sendEmptyMessageDelayed(1, 1000L)
                }
            }
        }
    }

    private fun dispatchHeartbeats() {
        if (!NetworkUtils2.isConnected()) { // 未连接,心跳丢列等待连接之后发送
            return
        }

        // 计数器自增, 用于控制快慢心跳轮询
        if (tickCounter.compareAndSet(Int.MAX_VALUE, 0)) {
            Logger.debug { "HeartbeatDispatcher reset" }
        } else {
            tickCounter.incrementAndGet()
        }

        // The copy is taken under the queue's lock, so other threads can change the queue while
        // these requests are sent.
        synchronized(queue) {
            pendingRequests.clear()
            pendingRequests.addAll(queue)
        }
        val result = ArrayList<WebSocketRequest>()
        pendingRequests.forEach {
            // For example, an interval of 5 matches ticks 5, 10 and 15, so that request goes out
            // every fifth connected second.
            if (tickCounter.get() % it.interval() == 0) {
                result.add(it)
            }
        }
        result.forEach {
            network.send(it)
        }
    }

    override fun start() {
        super.start()
        // 轮询发送心跳
        handler.sendEmptyMessageDelayed(1, 1000)
    }

    override fun quit(): Boolean {
        handler.removeMessages(1)
        return super.quit()
    }

    override fun run() {
        super.run()
        Logger.debug { "HeartbeatDispatcher quit..." }
    }
}
